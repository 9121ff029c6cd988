/*
 * Click handler for one address row. It passes the tapped view and the position it was created
 * with to the adapter's callback, and does nothing while no callback is set.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.util.Log;
import android.view.View;

class AddressItemClickListener implements View.OnClickListener{
	final AddressAdapter adapter ;
	private final int position ;
	AddressItemClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter ;
		this.position = position ;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			Log.i("devtag", "") ;
			adapter.listener.onItemClick(v, position) ;
		}
	}

}
