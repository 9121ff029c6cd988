/*
 * Receives a tap on a list row, with the tapped view and the row's position.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.view.View;

public interface ItemClickCallback {
	public void onItemClick(View v, int position) ;
}
