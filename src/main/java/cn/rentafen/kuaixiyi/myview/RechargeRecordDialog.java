/*
 * Shows a dialog listing a user's recharge records at a shop. It inflates its layout, then posts
 * the user id, shop id and app token to the server. RechargeRecordCallBack fills records and
 * attaches the list adapter when the reply arrives. The close icon dismisses the dialog.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class RechargeRecordDialog extends Dialog implements View.OnClickListener{

	private ImageView closeButton;
	/**
	 * listView, context and records are package-visible because RechargeRecordCallBack reads and
	 * fills them.
	 */
	ListView listView;
    Context context;


    private String userId;
    
    private String shopId;
    
    List records;
	public RechargeRecordDialog(Context context,int theme,String userId,String shopId) {
		super(context,theme);
		this.context=context;
		this.userId=userId;
		this.shopId=shopId;
		loadRecords();
		
	}
    public void loadRecords(){
    	
    	setContentView(R.layout.record_order_dialog);
    	
        listView = (ListView) findViewById(R.id.list_records);
        closeButton=(ImageView) findViewById(R.id.bt_close);
        // records starts empty on each load, so the callback only appends this request's results.
        records=new ArrayList();
        closeButton.setOnClickListener(this);
        String url = ServerConfig.baseUrl+"activit/getUserRechargeRecordsList.do?";
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("shopId", shopId);
		params.put(MyApplication.numberKey, MyApplication.token);
				Log.i("zhangsan", "url="+url);
		FinalHttp fh = new FinalHttp();
		fh.post(url, params, new RechargeRecordCallBack(this));
    }
    
    
	@Override
	public void dismiss() {
		super.dismiss();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_close:
			this.dismiss();
			break;
		
		}
	}
	

}
