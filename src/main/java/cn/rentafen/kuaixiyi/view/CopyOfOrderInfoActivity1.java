/*
 * Shows an order confirmation screen for the shop passed in the launching intent, with the current
 * time stamped and the price block hidden. Each time the screen resumes with a stored user id, it
 * clears the address container and reloads the user's addresses, and AddressListCallback handles
 * the reply. A receiver listens for address refresh and delete broadcasts between onCreate and
 * onDestroy. The bottom bar's confirm button posts an order for the stored user and
 * MyApplication.shopId, or opens login when no user id is saved.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class CopyOfOrderInfoActivity1 extends Activity implements View.OnClickListener {

    /**
     * Read from the "config" preferences in both onCreate and onResume. An empty string means
     * nobody is logged in, and onResume and onClick branch on that.
     */
    String userId;
    private ImageView callButton;
    private TextView timeText;
    private TextView shopNameText;
    private TextView addressText;
    /**
     * 主要的项目关联view
     */
    private LinearLayout priceContainer;

    List addressList;

    SharedPreferences.Editor editor;

    TextView orderCountText;
    TextView orderPriceText;
    TextView totalPriceText;

    LinearLayout orderContainer;

    SharedPreferences prefs;

    // 确认下单按钮运行时设置的 id
    private static final int SUBMIT_ORDER = 1122900;

    AppTitle titleBar;
    Button submitButton;
    OrderBottomView bottomView;
    LinearLayout userContainer;

    String defaultAddress;
    String addressId;

    boolean loading = false;
    LinearLayout addressContainer;

    TextView couponText;
    TextView addressNameText;
    private String shopName;
    // 地址
    String addressDetail;

    String addressPhone;

    String addressUser;

    RelativeLayout emptyAddressView;
    TextView freightText;
    TextView discountText;
    int selectedPosition = -1;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_info);

        // The same "config" preferences file and "userid" key are read by the other screens, so
        // login state is shared through it.
        prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
        ActivityCollector.getInstance().addActivity(this);
        titleBar = (AppTitle) findViewById(R.id.titlebar);
        titleBar.setBackAction(this);
        titleBar.setTitle("确认订单信息");
        // Sets the right-hand title text to "cancel order", but showRightText(false) at the end of
        // onCreate hides it again.
        titleBar.getText().setText("取消订单");

        userId = prefs.getString("userid", "");
        userContainer = (LinearLayout) findViewById(R.id.user_container);

        priceContainer = (LinearLayout) findViewById(R.id.price_infos);

        orderPriceText = (TextView) findViewById(R.id.order_price);
        orderCountText = (TextView) findViewById(R.id.total_count);

        callButton = (ImageView) findViewById(R.id.call);

        totalPriceText = (TextView) findViewById(R.id.total_price);
        // 优惠券文字
        couponText = (TextView) findViewById(R.id.coupon_text);

        addressContainer = (LinearLayout) findViewById(R.id.address_container);

        String shopAddress = getIntent().getStringExtra("shop_address");
        shopName = getIntent().getStringExtra("shop_name");

        // 地址人
        addressNameText = (TextView) findViewById(R.id.address_user);

        emptyAddressView = (RelativeLayout) findViewById(R.id.address_empty);

        addressText = (TextView) findViewById(R.id.order_address);

        timeText = (TextView) findViewById(R.id.order_time);
        shopNameText = (TextView) findViewById(R.id.info_shopname);
        bottomView = (OrderBottomView) findViewById(R.id.bottomview);

        addressText.setText(shopAddress);


        shopNameText.setText(shopName);
        bottomView.setLayoutGone(true);
        priceContainer.setVisibility(View.GONE);
        // The pattern puts four spaces between the date and the time, and the result is the
        // phone's current local time when the screen opens.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd    HH:mm:ss");
        Date date = new Date();
        String dateTime = formatter.format(date);
        timeText.setText("" + dateTime);

        // The label "确认下单" matters: onClick compares the button text with it, so changing it here
        // disables order submission.
        bottomView.setButtons(true, "", "确认下单");
        submitButton = bottomView.getOKBtn();
        // The button gets the constant id at runtime so the switch in onClick can match it; this
        // must happen before the click listener can fire.
        submitButton.setId(SUBMIT_ORDER);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshAddress.list");
        filter.addAction("action.delAddress.list");

        // Pairs with unregisterReceiver in onDestroy. The receiver field is built by its
        // initializer before onCreate runs, so it is not null here.
        registerReceiver(refreshReceiver, filter);

        emptyAddressView.setVisibility(View.GONE);
        addressNameText.setVisibility(View.VISIBLE);
        addressContainer.setVisibility(View.VISIBLE);


        callButton.setOnClickListener(this);
        addressNameText.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The title's right text gets its own listener, separate from this activity's onClick
        // switch.
        titleBar.getText().setOnClickListener(new OrderInfoClickListener(this));
        titleBar.showRightText(false);
    }

    /**
     * Field initializer, so it runs at construction and hands this activity to the receiver before
     * any lifecycle method.
     */
    private BroadcastReceiver refreshReceiver = new AddressChangeReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate, or the activity would stay referenced by the
        // system after it is destroyed.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = prefs.getString("userid", "");
        // Clears the container first so that repeated resumes don't stack duplicate address rows
        // before the new list arrives.
        if (!userId.equals("")) {
            addressContainer.removeAllViews();
            loadAddressList();
        }
    }

    /**
     * 获取地址数据
     */
    final void loadAddressList() {
        FinalHttp finalHttp = new FinalHttp();

        // The user id travels in the query string, while the token goes in the POST body under
        // MyApplication.numberKey.
        String url = ServerConfig.BASE_URL + "address/getUserAddresslist.do?" + "userId=" + userId;
        Log.i("lihe", "url=" + url);

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(MyApplication.numberKey, MyApplication.token);

        // Asynchronous: the method returns at once, and the callback gets this activity to update
        // the address views.
        finalHttp.post(url, ajaxParams, new AddressListCallback(this));
    }

    /**
     * 设置默认地址
     */
    final void setDefaultAddress() {
        // Uses the addressId field, which must already hold the chosen address. If it is null,
        // string concatenation sends the literal text "null" as dzId.
        FinalHttp finalHttp = new FinalHttp();

        String url = ServerConfig.BASE_URL + "user//setDefaultDZ.do?" + "userId=" + userId + "&dzId=" + addressId;

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(MyApplication.numberKey, MyApplication.token);

        // The progress dialog is shown before the request starts, so the SaveAddressCallback path
        // is where it can be closed.
        DialogUtil.showProgress(this, "加载中");
        finalHttp.post(url, ajaxParams, new SaveAddressCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case SUBMIT_ORDER:
                // 点击确认下单 生成订单
                if (submitButton.getText().toString().equals("确认下单")) {


                    // Without a stored user id, ordering redirects to login instead of posting.
                    // onResume then reloads the addresses after the user returns.
                    if (userId.equals("")) {
                        startActivity(new Intent(this, LoginActivity.class));
                        overridePendingTransition(R.anim.enter_in,
                                R.anim.enter_out);
                    } else {
                        FinalHttp finalHttp = new FinalHttp();

                        // The order is keyed only by user id and the application-wide
                        // MyApplication.shopId, with no item or address parameters in this
                        // request.
                        String url = ServerConfig.BASE_URL + "order/addUserOrder.do?" + "userId="
                                + userId + "&" + "shopId=" + MyApplication.shopId;

                        AjaxParams ajaxParams = new AjaxParams();
                        ajaxParams.put(MyApplication.numberKey, MyApplication.token);

                        LogUtil.logInfo("lihe", "生成订单===" + url + ajaxParams);

                        // The same FinalHttp instance goes to the callback, so follow-up requests
                        // can reuse it.
                        finalHttp.post(url, ajaxParams, new OrderCreateCallback(this, finalHttp));
                    }
                }

                break;

            case R.id.call:
                // ACTION_CALL dials straight away without a dialer confirmation, which needs the
                // CALL_PHONE permission. The number is whatever MyApplication.shopId holds.
                startActivity(new Intent("android.intent.action.CALL", Uri
                        .parse("tel:" + MyApplication.shopId)));
                break;

            case R.id.address_user:
                // The address name opens address management only for logged-in users; otherwise it
                // goes to login with the same transition as ordering.
                if (userId.equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.enter_in, R.anim.enter_out);
                } else {
                    startActivity(new Intent(this, AddressManager.class));
                }
                break;

            default:
                break;
        }
    }
}
