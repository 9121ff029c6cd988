/*
 * Handles the address-list reply for the order screen. It parses data into Address beans on the
 * activity, rebuilds one radio row per address, picks the saved default and copies its fields into
 * the activity's order fields. Each row gets an AddressRowClickListener holding its index, so
 * addressList and the row order must stay aligned. The progress dialog is closed on both success
 * and failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.bean.Address;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's addresses on the order screen (address/getUserAddresslist.do): one row each in
 * addressContainer, the default one (prefs "addressId", else the first) chosen and shown on
 * addressNameText. A tap on another row makes it the default (AddressRowClickListener).
 */
class AddressListCallback extends AjaxCallBack {

	final CopyOfOrderInfoActivity1 activity;

	AddressListCallback(CopyOfOrderInfoActivity1 activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Only ret "0" rebuilds the list; any other ret leaves the old rows in place and shows
			// a retry toast.
			if (jsonObject.getString("ret").equals("0")) {
				activity.addressList = JSON.parseArray(jsonObject.getString("data"), Address.class);
				// A parse that yields null becomes an empty list, so the size checks below need no
				// null test and the empty-view branch handles it.
				if (activity.addressList == null) {
					activity.addressList = new ArrayList();
				}
				activity.addressContainer.removeAllViews();
				if (activity.addressList.size() == 0) {
					activity.emptyAddressView.setVisibility(View.VISIBLE);
					return;
				}
				activity.emptyAddressView.setVisibility(View.GONE);
				String defaultId = activity.prefs.getString("addressId", "");
				// Falls back to the first address when no id matches. If several addresses match,
				// the last one wins, because the loop does not stop at a match.
				activity.selectedPosition = 0;
				for (int i = 0; i < activity.addressList.size(); i++) {
					if (defaultId.equals(((Address) activity.addressList.get(i)).getDzId())) {
						activity.selectedPosition = i;
					}
				}
				for (int i = 0; i < activity.addressList.size(); i++) {
					Address address = (Address) activity.addressList.get(i);
					RadioButton row = new RadioButton(activity);
					row.setText(address.getUsername() + "  " + address.getProvinceName()
							+ address.getCityName() + address.getDistrictName() + address.getDzContent());
					row.setChecked(i == activity.selectedPosition);
					row.setOnClickListener(new AddressRowClickListener(activity, i));
					activity.addressContainer.addView(row);
				}
				// selectedPosition is in range here because the list has at least one entry at
				// this point.
				Address chosen = (Address) activity.addressList.get(activity.selectedPosition);
				activity.addressId = chosen.getDzId();
				activity.addressUser = chosen.getUsername();
				// The user logs in with the phone number, so it is the contact number of every address.
				activity.addressPhone = activity.userId;
				activity.addressDetail = chosen.getProvinceName() + chosen.getCityName()
						+ chosen.getDistrictName() + chosen.getDzContent();
				// Unlike addressDetail above, this keeps only district and street. For example,
				// district C and street D give "CD" here, while addressDetail also has province
				// and city in front.
				activity.defaultAddress = chosen.getDistrictName() + chosen.getDzContent();
				activity.addressNameText.setText(activity.addressUser + "  " + activity.addressPhone);
			} else {
				Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errNo, String strMsg) {
		DialogUtil.dismissProgress();
		super.onFailure(t, errNo, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
