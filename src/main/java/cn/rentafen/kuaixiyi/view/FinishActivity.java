/*
 * Shown after an evaluation succeeds. It reads userId and shopId from the intent, sets the title
 * bar with a "完成" right text handled by FinishClickListener, and wires the confirm button to
 * CollectClickListener. As its last step it asks the server whether this shop is already in the
 * user's favourites, and CollectStateCallback handles the reply.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class FinishActivity extends Activity {

    Button confirmButton;
    private AppTitle titleBar;
    private TextView titleText;
    String userId, shopId;

    /**
     * 获取店铺是否被收藏过
     */
    public void checkFavorite() {

        FinalHttp finalHttp = new FinalHttp();

        // Built from the userId and shopId fields, so it must run after onCreate has assigned
        // them. A missing extra is sent as the text "null".
        String url = ServerConfig.BASE_URL + "/userSC/ifSC.do?" + "userId="
                + userId + "&" + "shopId=" + shopId;

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(MyApplication.numberKey, MyApplication.token);
        Log.i("lihe", url);

        finalHttp.post(url, ajaxParams, new CollectStateCallback(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        shopId = intent.getStringExtra("shopId");
        titleBar = (AppTitle) findViewById(R.id.titleBar);
        confirmButton = (Button) findViewById(R.id.confirm_btn1);
        titleBar.setTitle("评价成功");
        titleBar.setBackAction(this);
        titleBar.setRightText("完成");
        // Keeps a reference to the title's right-hand text view so its click listener can be set
        // separately from the back action.
        titleText = titleBar.getText();
        titleText.setOnClickListener(new FinishClickListener(this));
        confirmButton.setOnClickListener(new CollectClickListener(this));
        // Called last, after the fields and both listeners are set, so the reply can act on a
        // fully built screen.
        checkFavorite();
    }
}
