/*
 * Shows one shop's details and lets the user favorite it, call it, order from it, or open its
 * type, activity and picture pages. onCreate takes the shop data from plain intent extras, or from
 * a serialized AccountInfo when opened from the map. It stores the shop id in
 * MyApplication.shopId, parses the opening and closing times, binds the views, then posts requests
 * for favorite status (only for a logged-in user), shop hours and activity info. Each response
 * goes to a callback class that receives this activity. onClick routes each view id to a request
 * or a new screen, and onDestroy stops the Volley image queue.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.AccountInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.MyCircleImageView;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.DistanceUtil;
import cn.rentafen.kuaixiyi.util.ImageCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class BusinessDetailsActivity extends Activity implements
        View.OnClickListener {
    /**
     * Raw "HH:mm" strings from the extras or the AccountInfo. onCreate splits them into the four
     * int fields below, which stay 0 when a time is null or empty.
     */
    String openTime;
    String closeTime;
    int openHour;
    int openMinute;
    int closeHour;
    int closeMinute;
    /**
     * Holds the "collect" extra; when it equals "collect", the shop data is read from plain
     * extras.
     */
    private String collectFlag;
    /**
     * Largest distance the shop serves. It is compared with distance when styling the order button
     * and again before opening the order screen.
     */
    int shopDistance;
    private TextView tvShopName;
    private TextView tvAddress;
    private TextView tvRating;
    TextView tvExtraPromo;
    TextView tvDiscountPromo;
    TextView tvDayLeft;
    private LinearLayout layoutShopDetail;
    private LinearLayout layoutShopType;
    private LinearLayout layoutActivity;
    private AppTitle titleBar;
    /**
     * Filled from the prefs key "userid" in onCreate; an empty value means no user is logged in.
     */
    private String userId = "";
    /**
     * Sent as the "shop_type" extra to ShowShopDetailActivity by the two shop type rows.
     */
    private int shopTypeOne = 1;
    private int shopTypeTwo = 2;
    private int shopTypeThree = 3;

    int pendingCountA = 0;
    int pendingCountB = 0;
    private ImageLoader imageLoader;
    private RequestQueue queue;
    /**
     * Starts true, so ordering is allowed unless this is set to false; the order case checks it
     * before the distance.
     */
    boolean isOpen = true;
    TextView tvActivityTitle;
    private ImageView callButton;
    private RatingBar ratingBar;
    private AccountInfo accountInfo;
    private SharedPreferences prefs;
    private MyCircleImageView shopImage;
    String shopName;
    String shopPicUrl;
    String shopAddress;
    String discount;
    String minus;
    String count;
    /**
     * A star level of 0 is shown as a full 5.0 rating rather than as zero.
     */
    float starLevel;
    int nowMinutes;
    /**
     * Text form of the user-to-shop distance; onCreate and onClick both parse it with
     * Integer.valueOf and compare it with shopDistance.
     */
    String distance;
    /**
     * Copied from MyApplication.shopId in onCreate, then sent with the activity request and passed
     * to ShopActivityPage.
     */
    private String shopId = "";
    /**
     * Starts false, so tapping the activity row shows a toast instead of opening ShopActivityPage
     * unless this becomes true.
     */
    boolean hasActivity = false;
    private double longitude;
    private double latitude;

    // Splits an "HH:mm" time string into its parts
    final String[] splitByColon(String str) {
        // String.split takes a regex, and ':' has no special meaning in it, so "09:30" gives
        // {"09", "30"}.
        String[] result = str.split(":");

        return result;
    }

    /**
     * Posts the shopId field and the token to the activity endpoint; BusinessDayLeftCallBack gets
     * the reply along with this activity.
     */
    private void loadActivityInfo() {
        String url = ServerConfig.BASE_URL + "activit/getActivitInfo.do?";
        AjaxParams params = new AjaxParams();
        params.put("shopId", shopId);
        params.put("number", MyApplication.token);
        Log.i("appdebug", "商家充值活动url=" + url + params);
        new FinalHttp().post(url, params,
                new BusinessDayLeftCallBack(this));

    }

    Button btnOrder;
    TextView tvCollect;

    /**
     * Puts the shop and user ids in the query string and only the token in the POST body, shows a
     * non-cancelable dialog, and sends the request with a 5 s timeout to AddFavoriteCallBack.
     */
    private void addCollect() {
        // MyApplication.shopId supplies the shopId here. onCreate sets it from the "tel" extra
        // or from the account's shop id, depending on how the screen was opened.
        String url = ServerConfig.BASE_URL
                + "userSC/addSc.do?shopId=" + MyApplication.shopId
                + "&userId=" + prefs.getString("userid", "");
        DialogUtil.showProgressNotCancelable(BusinessDetailsActivity.this,
                "请稍等");
        FinalHttp http = new FinalHttp();
        http.configTimeout(5000);
        AjaxParams params = new AjaxParams();
        params.put("number", MyApplication.token);

        http.post(url, params, new AddFavoriteCallBack(this));

    }

    /**
     * Works like addCollect, but against the delete endpoint, with CancelFavoriteCallBack handling
     * the reply.
     */
    private void removeCollect() {
        DialogUtil.showProgressNotCancelable(BusinessDetailsActivity.this,
                "请稍等");
        String url = ServerConfig.BASE_URL
                + "userSC/deleteScByUser.do?userId="
                + prefs.getString("userid", "") + "&shopId="
                + MyApplication.shopId;
        FinalHttp http = new FinalHttp();
        http.configTimeout(5000);
        AjaxParams params = new AjaxParams();
        params.put("number", MyApplication.token);
        http.post(url, params, new CancelFavoriteCallBack(this));

    }

    /**
     * Shows a non-cancelable loading dialog, then posts only the token to the shop time endpoint
     * with a 5 s timeout; BusinessHoursCallBack receives the reply.
     */
    public void loadShopTime() {
        DialogUtil.showProgressNotCancelable(BusinessDetailsActivity.this, "加载中");
        FinalHttp http = new FinalHttp();
        http.configTimeout(5000);
        String url = ServerConfig.BASE_URL + "merchants/getShopTime.do";
        AjaxParams params = new AjaxParams();
        params.put("number", MyApplication.token);
        http.post(url, params, new BusinessHoursCallBack(this));

    }

    /**
     * Asks whether the saved user has favorited MyApplication.shopId. No timeout is configured
     * here, unlike the other requests in this class.
     */
    public void checkCollected() {
        FinalHttp http = new FinalHttp();
        String url = ServerConfig.BASE_URL
                + "/userSC/ifSC.do?userId=" + prefs.getString("userid", "")
                + "&shopId=" + MyApplication.shopId;
        AjaxParams params = new AjaxParams();
        params.put("number", MyApplication.token);
        http.post(url, params, new FavoriteStatusCallBack(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect:
                // An empty saved user id sends the user to LoginActivity instead of changing the
                // favorite.
                if (prefs.getString("userid", "").equals("")) {
                    Toast.makeText(BusinessDetailsActivity.this, "请登录后收藏",
                            Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(BusinessDetailsActivity.this,
                            LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // The label text works as the favorite state: onCreate sets "点击收藏", which
                    // leads to the add request, and "取消收藏" leads to removal. Each request runs
                    // only when the label matches its exact text.
                    if (tvCollect.getText().toString().equals("取消收藏")) {
                        removeCollect();
                    }
                    if (tvCollect.getText().toString().equals("点击收藏")
                            && !prefs.getString("userid", "").equals("")) {
                        addCollect();
                    }
                }
                break;
            case R.id.order:
                if (isOpen == false) {
                    Toast.makeText(BusinessDetailsActivity.this, "打烊了",
                            Toast.LENGTH_SHORT).show();
                } else {

                    // Example: distance "1500" against shopDistance 1000 gives 1500 > 1000, so a
                    // toast appears and no order screen opens. Equal values pass the check.
                    if (Integer.valueOf(distance) > shopDistance) {
                        Toast.makeText(BusinessDetailsActivity.this, "已超出商家送衣的范围",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The order screen gets the address and name from the displayed text
                        // views, not from the fields.
                        Intent intent = new Intent(BusinessDetailsActivity.this,
                                CopyOfOrderInfoActivity1.class);
                        intent.putExtra("shop_address", tvAddress.getText().toString());
                        intent.putExtra("shop_name", tvShopName.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.call_button:
                // The same shopId value is dialled as a phone number.
                startActivity(new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + MyApplication.shopId)));
                break;
            case R.id.shop_type_one:
                Intent intent = new Intent(this, ShowShopDetailActivity.class);
                intent.putExtra("shop_type", shopTypeOne);
                startActivity(intent);

                break;
            case R.id.shop_type_two:
                Intent typeTwoIntent = new Intent(this, ShowShopDetailActivity.class);
                typeTwoIntent.putExtra("shop_type", shopTypeTwo);
                startActivity(typeTwoIntent);
                break;
            // userId and shopId passed here are both set in onCreate.
            case R.id.shop_activity_detail:
                if (hasActivity == false) {
                    Toast.makeText(getApplicationContext(), "此商家暂时没发布活动",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent activityPageIntent = new Intent(this, ShopActivityPage.class);
                    activityPageIntent.putExtra("userId", userId);
                    activityPageIntent.putExtra("shopId", shopId);
                    startActivity(activityPageIntent);
                }
                break;
            // Tapping the shop image opens the picture list without any extras.
            case R.id.img_shopdetail:
                Intent picturesIntent = new Intent(this, ShopPicShowList.class);
                startActivity(picturesIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        ActivityCollector.getInstance().addActivity(this);
        // Loaded first because userId, the favorite check and the collect clicks all read "userid"
        // from these prefs.
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        collectFlag = getIntent().getStringExtra("collect");
        // There are three sources: the favorites path and the default path read the same extras,
        // and the map path reads a serialized AccountInfo.
        if (collectFlag.equals("collect")) {
            shopName = extras.getString("name");
            shopPicUrl = extras.getString("url");
            shopAddress = extras.getString("addr");
            discount = extras.getString("discount");
            minus = extras.getString("minus");
            count = extras.getString("count");
            starLevel = extras.getFloat("level");
            distance = extras.getString("dist");
            openTime = extras.getString("open");
            closeTime = extras.getString("close");
            shopDistance = extras.getInt("distance");
            MyApplication.shopId=extras.getString("tel");
        } else if (extras.getBoolean("isMap")) {
            accountInfo = (AccountInfo) extras.getSerializable("account");
            shopName = accountInfo.getShopName();

            shopPicUrl = accountInfo.getShopPic();
            shopAddress = accountInfo.getAddress();
            starLevel = accountInfo.getStarLevel();
            distance = accountInfo.getDist()+"";
            longitude = accountInfo.getLongitude();
            latitude = accountInfo.getLatitude();

                // Replaces the dist just read from AccountInfo with the distance computed between
                // the shop and MyApplication's coordinates. The int cast truncates, so 1534.7
                // becomes "1534".
                distance = (int) DistanceUtil.calculateDistance(longitude,
                        latitude, MyApplication.longitude, MyApplication.latitude)
                        + "";
            openTime = accountInfo.getOpentime();
            closeTime = accountInfo.getClosetime();
            shopDistance = accountInfo.getDistance();
            Log.i("appdebug", "distance=" + shopDistance);
            Log.i("appdebug", "dist=" + distance);
        // In this path, shopId holds the shop id, while the other paths store the "tel" extra in
        // it.
        MyApplication.shopId =accountInfo.getShopId();
        } else {
            shopName = extras.getString("name");
            shopPicUrl = extras.getString("url");
            shopAddress = extras.getString("addr");
            discount = extras.getString("discount");
            minus = extras.getString("minus");
            count = extras.getString("count");
            starLevel = extras.getFloat("level");
            distance = extras.getString("dist");
            openTime = extras.getString("open");
            closeTime = extras.getString("close");
            shopDistance = extras.getInt("distance");
            MyApplication.shopId=extras.getString("tel");


        }
        userId = prefs.getString("userid", "");
        // This runs after every branch has set MyApplication.shopId, so shopId matches the value
        // the requests use.
        shopId = MyApplication.shopId;
        // Times are parsed only when present; "09:30" sets openHour to 9 and openMinute to 30.
        if (openTime != null && !openTime.equals("")) {
            String[] startTime = splitByColon(openTime);
            if (startTime.length > 0) {
                openHour = Integer.valueOf(startTime[0]);
                openMinute = Integer.valueOf(startTime[1]);
            }
        }
        if (closeTime != null && !closeTime.equals("")) {
            String[] endTime = splitByColon(closeTime);
            if (endTime.length > 0) {
                closeHour = Integer.valueOf(endTime[0]);
                closeMinute = Integer.valueOf(endTime[1]);
            }
        }
        // Shop images load through a Volley queue with an ImageCache; onDestroy stops the queue.
        queue = Volley.newRequestQueue(this);

        ImageCache imageCache = new ImageCache();

        imageLoader = new ImageLoader(queue, imageCache);
        callButton = (ImageView) findViewById(R.id.call_button);
        btnOrder = (Button) findViewById(R.id.order);
        tvShopName = (TextView) findViewById(R.id.shop_name);
        tvAddress = (TextView) findViewById(R.id.business_location);
        tvRating = (TextView) findViewById(R.id.shop_rating);
        ratingBar = (RatingBar) findViewById(R.id.shop_rating_star);
        shopImage = (MyCircleImageView) findViewById(R.id.img_shopdetail);
        titleBar = (AppTitle) findViewById(R.id.title_bar);
        tvActivityTitle = (TextView) findViewById(R.id.shop_activity_title);
        layoutActivity = (LinearLayout) findViewById(R.id.shop_activity_detail);
        layoutShopDetail = (LinearLayout) findViewById(R.id.shop_type_two);
        layoutShopType = (LinearLayout) findViewById(R.id.shop_type_one);
        tvExtraPromo = (TextView) findViewById(R.id.shop_discount);
        tvDiscountPromo = (TextView) findViewById(R.id.shop_pending_a);
        tvDayLeft = (TextView) findViewById(R.id.shop_pending_b);
        titleBar.setTitle("商家详情");
        titleBar.setBackAction(this);
        // The title bar's text view becomes the favorite toggle; giving it the R.id.collect id
        // routes its clicks to the collect case in onClick.
        tvCollect = titleBar.getText();
        tvCollect.setText("点击收藏");
        tvCollect.setTextSize(16f);
        tvCollect.setId(R.id.collect);
        // The Volley ImageLoader built above fetches the picture URL into the circular image view.
        shopImage.setImageUrl(shopPicUrl, imageLoader);
        tvShopName.setText(shopName);
        tvAddress.setText(shopAddress);
        // Uses the same comparison as the order case. An out-of-range shop gets the grey button
        // background, but its clicks still reach onClick, which shows the toast.
        if (Integer.valueOf(distance) > shopDistance) {
            btnOrder.setBackgroundResource(R.drawable.btn_unclick_long);
        }

        if (starLevel == 0) {
            tvRating.setText("5.0分");
            ratingBar.setRating(5.0f);
        } else {
            tvRating.setText(starLevel + "分");
            ratingBar.setRating(starLevel);
        }
        btnOrder.setOnClickListener(this);
        layoutShopType.setOnClickListener(this);
        layoutShopDetail.setOnClickListener(this);
        layoutActivity.setOnClickListener(this);
        callButton.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        // Favorite status is requested only for a logged-in user; otherwise the label keeps the
        // text set above.
        if (!prefs.getString("userid", "").equals("")) {
            checkCollected();
        }
        shopImage.setOnClickListener(this);
        // The hours and activity requests start last, after all views and listeners are set up.
        loadShopTime();
        loadActivityInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

}
