/*
 * A personal-center screen that lists navigation rows, each opening another screen when tapped,
 * shows the user's profile fetched from the server, and offers logout behind a confirmation
 * dialog. onCreate registers the activity with ActivityCollector, inflates the layout, and calls
 * initViews. initViews binds every row, gives it an icon and label, builds a Volley image loader,
 * shows a progress dialog and posts the user-info request. UserInfoCallback, the logout listener,
 * the JPush callbacks and the Handler are all built with this activity. The static needsRefresh
 * flag decides whether onResume posts the user-info request again.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.CenterItem;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.ImageCache;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.LinkedHashSet;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MyCenterActivity extends Activity implements View.OnClickListener {
	private CenterItem collectItem;
	CenterItem orderItem;
	private CenterItem addressItem;
	private CenterItem rechargeItem;
	private CenterItem couponItem;
	private CenterItem shareItem;
	private CenterItem rateItem;
	private CenterItem feedbackItem;
	private CenterItem aboutItem;
	private CenterItem contactItem;
	private RelativeLayout profileLayout;
	private Button logoutButton;
	private Context context;
	SharedPreferences preferences;
	private AppTitle titleBar;
	TextView infoText;
	/**
	 * Static, so every instance shares it. Only the value 1 makes onResume reload the user info.
	 * This class never assigns it after the initial -1, so any other value comes from outside this
	 * class.
	 */
	public static int needsRefresh = -1;
	NetworkImageView avatarView;
	ImageLoader imageLoader;
	String avatarUrl;
	private RequestQueue mQueue;
	/**
	 * The tag and alias callbacks are built with this activity.
	 */
	final cn.jpush.android.api.TagAliasCallback tagCallback = new MyCenterTagsListener(this);

	final cn.jpush.android.api.TagAliasCallback aliasCallback = new MyCenterAliasListener(this);
	/**
	 * pushTags and resetAlias post their work to this handler rather than acting directly.
	 */
	final Handler messageHandler = new MyCenterHandler(this);
	
	/**
	 * Both messages go to the same handler. The tag message is queued before the alias message.
	 */
	final void reloadAll() {
		pushTags();
		resetAlias();
	}
	public void pushTags() {
		// A comma-separated list with a single entry, so the split below yields one tag.
		String myTags = "user";

		String[] tagArray = myTags.split(",");
		// LinkedHashSet keeps the split order and drops repeats: "user,user" would still give one
		// tag.
		Set<String> tags = new LinkedHashSet<String>();
		for (String tag : tagArray) {
			tags.add(tag);
		}
		// The tag set rides as the message object under code 1002.
		messageHandler.sendMessage(messageHandler.obtainMessage(
				1002, tags));
	}

	public void resetAlias() {
		// Posts code 1001 with an empty string as the message object.
		messageHandler.sendMessage(messageHandler.obtainMessage(
				1001, ""));
	}
	@Override
	public void onClick(View view) {
		// Every view registered in initViews routes here by id. Ids not listed fall to default and
		// do nothing.
		switch (view.getId()) {
		// button_48 is the profile header layout, which opens the profile screen.
		case R.id.button_48:
			Intent intent=new Intent(MyCenterActivity.this, MyInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.center_collect:
			startActivity(new Intent(MyCenterActivity.this, CollectActivity.class));
			break;
		case R.id.center_order:
			startActivity(new Intent(MyCenterActivity.this, MyOrderActivity.class));
			break;
		case R.id.center_addr:
			startActivity(new Intent(MyCenterActivity.this, AddressManager.class));
			break;
		case R.id.center_recharge:
			startActivity(new Intent(MyCenterActivity.this, RecharCenterActivity.class));

			break;
		case R.id.center_coupon:
			startActivity(new Intent(MyCenterActivity.this, CouponActivity.class));
			break;
		case R.id.center_share:
			// The progress dialog opens only when a network is present; without one just a toast
			// shows and fetchShareContent is never called.
			if (NetworkUtil.isNetworkAvailable(this)) {
				DialogUtil.showProgress(MyCenterActivity.this, "");
				NetworkUtil.fetchShareContent(MyCenterActivity.this);
			} else {
				Toast.makeText(MyCenterActivity.this, "网络未连接", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.center_rate:
			// Opens this app's page in whatever market app handles market URIs. If no app can
			// handle it, startActivity throws and the catch shows a toast instead.
			try {
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
				marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(marketIntent);
			} catch (Exception e) {
				Toast.makeText(MyCenterActivity.this,
						"您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.center_feedback:
			startActivity(new Intent(MyCenterActivity.this, RetroactionActivity.class));
			break;
		case R.id.center_about:
			startActivity(new Intent(MyCenterActivity.this, AboutUsActivity.class));
			break;
		case R.id.center_contact:
			Intent contactIntent=new Intent(MyCenterActivity.this, ContactActivity.class);
			startActivity(contactIntent);

			break;
		case R.id.center_logout:
			// Logout only happens through the dialog's positive button.
			showLogoutDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * Must run after setContentView, because every findViewById below depends on the inflated
	 * layout.
	 */
	private void initViews() {
		context = this;
		// The "config" file is the same one the other screens read "userid" from.
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		titleBar = (AppTitle) findViewById(R.id.center_title);
		titleBar.setTitle("个人中心");
		titleBar.setBackAction(this);
		collectItem = (CenterItem) findViewById(R.id.center_collect);
		orderItem = (CenterItem) findViewById(R.id.center_order);
		addressItem = (CenterItem) findViewById(R.id.center_addr);
		rechargeItem = (CenterItem) findViewById(R.id.center_recharge);
		couponItem = (CenterItem) findViewById(R.id.center_coupon);
		shareItem = (CenterItem) findViewById(R.id.center_share);
		rateItem = (CenterItem) findViewById(R.id.center_rate);
		feedbackItem = (CenterItem) findViewById(R.id.center_feedback);
		aboutItem = (CenterItem) findViewById(R.id.center_about);
		contactItem = (CenterItem) findViewById(R.id.center_contact);
		profileLayout = (RelativeLayout) findViewById(R.id.button_48);
		logoutButton = (Button) findViewById(R.id.center_logout);
		avatarView = (NetworkImageView) findViewById(R.id.center_avatar);
		infoText = (TextView) findViewById(R.id.center_info);
		// A row's icon and label are set here, not in the layout.
		collectItem.setPic(R.drawable.mycneter_collect_selector);
		orderItem.setPic(R.drawable.mycneter_record_selector);
		addressItem.setPic(R.drawable.phone_icon);
		rechargeItem.setPic(R.drawable.protocol_icon);
		couponItem.setPic(R.drawable.mycneter_coupon_selector);
		shareItem.setPic(R.drawable.mycneter_share_selector);
		rateItem.setPic(R.drawable.koubei_icon);
		feedbackItem.setPic(R.drawable.advice_icon);
		aboutItem.setPic(R.drawable.about_us_icon);
		contactItem.setPic(R.drawable.contact_icon);
		collectItem.setText("我的收藏");
		orderItem.setText("我的订单");
		addressItem.setText("地址管理");
		rechargeItem.setText("充值中心");
		// The recharge row is the only one given its own text colour.
		rechargeItem.setTextColor(getResources().getColor(R.color.id_rechar));
		couponItem.setText("我的优惠券");
		shareItem.setText("分享好友");
		rateItem.setText("评论我们");
		feedbackItem.setText("意见反馈");
		aboutItem.setText("关于我们");
		contactItem.setText("联系客服");
		// Each instance builds its own Volley queue (stopped in onDestroy) and ImageLoader, so
		// decoded images are cached per screen via ImageCache, not shared.
		mQueue = Volley.newRequestQueue(this);
		ImageCache imageCache = new ImageCache();
		imageLoader = new ImageLoader(mQueue, imageCache);
		// One listener, this activity, serves every clickable view; onClick tells them apart by
		// id.
		profileLayout.setOnClickListener(this);
		collectItem.setOnClickListener(this);
		orderItem.setOnClickListener(this);
		addressItem.setOnClickListener(this);
		rechargeItem.setOnClickListener(this);
		couponItem.setOnClickListener(this);
		shareItem.setOnClickListener(this);
		rateItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		contactItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		// The dialog is shown only here, on first load. A reload triggered from onResume calls
		// loadUserInfo without opening a dialog.
		DialogUtil.showProgress(MyCenterActivity.this, "正在获取信息");
		loadUserInfo();
	}
	private void loadUserInfo() {
		// A new FinalHttp client is made per request, with a 5000 ms timeout.
		FinalHttp fh = new FinalHttp();
		// The stored user id goes into the query string, or an empty string if none is stored. The
		// token travels in the POST body under MyApplication.numberKey.
		String urls = ServerConfig.baseUrl+ "user//getUserInfo.do?userId="
				+ preferences.getString("userid", "");
		fh.configTimeout(5000);
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		// The response is handled by UserInfoCallback, which is given this activity.
		fh.post(urls, params, new UserInfoCallback(this));
	}

	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("是否退出当前账号?");
		builder.setPositiveButton("退出",
				new LogoutConfirmListener(this));
		// With a null listener, the cancel button only closes the dialog.
		builder.setNegativeButton("取消", null);
		builder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in the shared ActivityCollector before the layout is set.
		ActivityCollector.getInstance().addActivity(this);
		setContentView(R.layout.activity_my_center);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// On back, any progress dialog is dismissed and finish() closes the screen. The method
		// returns false without calling super, so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.dismissProgress();
			finish();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mQueue is created in initViews during onCreate, so it exists by the time the activity is
		// destroyed.
		mQueue.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needsRefresh is checked on every resume, including the first one right after onCreate.
		if (needsRefresh == 1) {
			loadUserInfo();//刷新;
		}
	}
}
