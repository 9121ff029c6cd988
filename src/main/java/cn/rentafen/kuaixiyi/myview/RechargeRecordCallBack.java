/*
 * Handles the server reply for a user's recharge records. On success it hides the progress
 * indicator and parses the JSON into RechargeRecord objects appended to the owning dialog's
 * records list. It then binds a new ServiceItemAdapter over that list to the dialog's list view.
 * On failure it hides the progress indicator before the base handling.
 */
package cn.rentafen.kuaixiyi.myview;

import cn.rentafen.kuaixiyi.adapter.ServiceItemAdapter;
import cn.rentafen.kuaixiyi.bean.RechargeRecord;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeRecordCallBack extends AjaxCallBack {
    final RechargeRecordDialog dialog;

    RechargeRecordCallBack(RechargeRecordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void parseRecords(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        JSONObject json;
        try {
            JSONArray recordArray;
            json = new JSONObject(response);

            // Records are read only when ret is the string "0"; any other code leaves the list
            // untouched, and a JSONException is printed and the remaining records skipped.
            if (json != null
                    && json.getString("ret").equals("0")) {

                // data holds a nested JSON string that is parsed again to reach the records array.
                String data = json.getString("data");
                json = new JSONObject(data);
                recordArray = json.getJSONArray("records");

                for (int i = 0; i < recordArray.length(); i++) {
                    RechargeRecord record = new RechargeRecord();
                    int flag =recordArray.getJSONObject(i).getInt("flag");
                    record.setPayAmount(recordArray
                            .getJSONObject(i).getString(
                                    "pay_amount"));
                    // A flag of 1 or 3 shows an extra amount, and a flag of 2 or 4 shows a
                    // discount; other flags show neither.
                    if(flag==3||flag==1){
                    record.setExtraAmount(recordArray
                            .getJSONObject(i).getString(
                                    "extra_amount"));
                    record.setExtraShown(true);
                    }
                    if(flag==4||flag==2){
                    record.setDiscount(recordArray
                            .getJSONObject(i).getString(
                                    "discount"));
                    record.setDiscountShown(true);
                    }
                    String createDate = recordArray
                            .getJSONObject(i).getString(
                                    "create_date");
                    // create_date must contain a space; the part before it becomes the date and
                    // the part after it the time.
                    String dates[] = createDate.split(" ");
                    record.setDate(dates[0]);
                    record.setTime(dates[1]);

                    dialog.records.add(record);

                }

                ServiceItemAdapter adapter = new ServiceItemAdapter(
                        dialog.context, dialog.records);
                dialog.listView.setAdapter(adapter);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        DialogUtil.dismissProgress();
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {

        parseRecords((String) t);
    }
}
