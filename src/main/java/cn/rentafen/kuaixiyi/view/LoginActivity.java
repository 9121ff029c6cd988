/*
 * Runs phone-number login with an SMS code. Tapping the get-code view checks for an 11-character
 * number, makes a fresh four-digit value, disables the view, starts a 60-second CodeCountDownTimer
 * and posts to user/sendShortMessage.do. Login posts the number, the typed code and the token to
 * user/regist.do and hands the reply to LoginResponseCallback. An SmsCodeReceiver listens for
 * incoming SMS, and extractCode pulls a standalone four-digit code out of a message body. loadAll
 * queues the push tag message and then the alias message on LoginHandler.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.LocationHelper;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import com.baidu.mapapi.SDKInitializer;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class LoginActivity extends Activity implements OnClickListener {
	private AppTitle titleBar;
	private EditText phoneInput;
	private Button loginButton;
	private TextView kuaixiyiAgreementView;
	private TextView otherAgreementView;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	EditText codeInput;
	TextView getCodeView;
	String verifyCode;
	String phoneNumber;
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;
	/**
	 * Matches exactly four digits that have no digit directly before or after them. "Code 1234."
	 * yields "1234"; "123456" has no match, because every four-digit window touches another digit.
	 */
	private String CODE_PATTERN = "(?<!\\d)\\d{4}(?!\\d)";

	// 四位随机验证码
	private int randomCode = new SecureRandom().nextInt(9000) + 1000;

	/**
	 * Message codes sent to the handler: postUserTags sends MSG_SET_TAGS, postUserId sends
	 * MSG_SET_ALIAS.
	 */
	final static int MSG_SET_ALIAS = 1001;

	final static int MSG_SET_TAGS = 1002;

	/**
	 * Returns null for null or empty text, or when nothing matches. Only the first match is
	 * returned, so "1234 or 5678" yields "1234".
	 */
	final String extractCode(String sms) {
		String code = null;
		if (!TextUtils.isEmpty(sms)) {
			Pattern p = Pattern.compile(CODE_PATTERN);
			Matcher m = p.matcher(sms);

			if (m.find()) {
				code = m.group();
			}
		}
		return code;
	}

	/**
	 * Tags are queued before the alias, so the handler receives the two messages in that order.
	 */
	final void loadAll() {
		postUserTags();
		postUserId();
	}

	private void initViews() {
		LocationHelper.init(this);
		titleBar = (AppTitle) findViewById(R.id.titleBar);
		phoneInput = (EditText) findViewById(R.id.editTextPhone);
		getCodeView = (TextView) findViewById(R.id.textViewGetCode);
		codeInput = (EditText) findViewById(R.id.editTextCheckCode);
		loginButton = (Button) findViewById(R.id.buttonLogin);
		kuaixiyiAgreementView = (TextView) findViewById(R.id.agreementButton);
		otherAgreementView = (TextView) findViewById(R.id.textViewOtherLogin);

		titleBar.setTitle("一键登陆");
		titleBar.setBackAction(this);

		prefs = getSharedPreferences("config", MODE_PRIVATE);

		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");

		// The maximum priority puts this receiver ahead of lower-priority receivers of the same
		// ordered broadcast.
		smsFilter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new SmsCodeReceiver(this);

		// Registered here and unregistered in onDestroy; initViews must run only once per
		// instance.
		registerReceiver(smsReceiver, smsFilter);
		bindListeners();
	}

	private void bindListeners() {
		getCodeView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		kuaixiyiAgreementView.setOnClickListener(this);
		otherAgreementView.setOnClickListener(this);
	}

	final cn.jpush.android.api.TagAliasCallback tagsCallback = new LoginTagsListener(
			LoginActivity.this);

	final cn.jpush.android.api.TagAliasCallback aliasCallback = new LoginAliasListener(
			LoginActivity.this);

	// 处理别名和标签设置消息
	final Handler handler = new LoginHandler(this);

	public void postUserTags() {
		String input = "user";
		// Splitting "user" on commas gives the one-element set {"user"}. The LinkedHashSet keeps
		// insertion order and drops duplicate tags.
		String tags[] = input.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String tag : tags) {
			tagSet.add(tag);
		}
		handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	public void postUserId() {
		// The alias is the stored userid with "user" appended: userid "42" gives "42user", and no
		// stored userid gives just "user".
		String alias = new StringBuilder(
				getSharedPreferences(
						"config",
						MODE_PRIVATE).getString(
						"userid", "")).append("user")
				.toString();
		handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A new client is made for each click. The login branch passes it to LoginResponseCallback
		// along with this activity.
		FinalHttp fh = new FinalHttp();
		switch (id) {
		case R.id.toLogin:
			finish();
			break;
		case R.id.agreementButton:
			Intent agreementIntent = new Intent(LoginActivity.this,
					AgreementActivity.class);
			// The extra is 1 here and 2 for textViewOtherLogin, which tells AgreementActivity
			// which view was tapped.
			agreementIntent.putExtra("isKuaixiyi", 1);
			startActivity(agreementIntent);
			break;
		case R.id.buttonLogin:

			if (NetworkUtil.isConnected(LoginActivity.this)) {

				// Only the length is checked: any 11 characters pass. Example: ten digits show the
				// toast, and break leaves the switch without sending anything.
				if (phoneInput.getText().length() != 11) {
					phoneInput.requestFocus();
					Toast.makeText(LoginActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
					break;
				}

				// Any non-empty code is sent as is in the "password" field, together with the
				// number and MyApplication.token.
				if (codeInput.getText().length() > 0) {

					DialogUtil.showProgress(this, "正在登录中");

					phoneNumber = phoneInput.getText().toString();
					String code = codeInput.getText().toString();

					String url = ServerConfig.BASE_URL
							+ "user/regist.do?";
					AjaxParams params = new AjaxParams();
					params.put("mobile", phoneNumber);
					params.put("password", code + "");
					params.put("number", MyApplication.token);

					fh.post(url, params, new LoginResponseCallback(this, fh));

				} else {
					codeInput.requestFocus();
					Toast.makeText(LoginActivity.this, "请输入验证码",
							Toast.LENGTH_SHORT).show();
				}

			}

			else {
				Toast.makeText(LoginActivity.this, "网络未连接", Toast.LENGTH_LONG)
						.show();
			}

			break;

		case R.id.textViewGetCode:

			// 检查网络连接状态
			if (NetworkUtil.isConnected(LoginActivity.this)) {

				if (phoneInput.getText().length() != 11) {
					phoneInput.requestFocus();
					Toast.makeText(LoginActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// A new value is drawn for each request, so each SMS request sends a fresh code in
				// its "password" field.
				randomCode = new SecureRandom().nextInt(9000) + 1000;

				// Disabled before the request is sent, so a second tap cannot start another
				// request. The timer runs for 60000 ms in 1000 ms ticks.
				getCodeView.setEnabled(false);

				phoneNumber = phoneInput.getText().toString();

				String url = ServerConfig.BASE_URL
						+ "user/sendShortMessage.do?";
				AjaxParams params = new AjaxParams();
				params.put("mobile", phoneNumber);
				params.put("password", randomCode + "");
				params.put("nick_name", "快洗衣用户");
				params.put("number", MyApplication.token);
				CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
				countDownTimer.start();

				fh.post(url, params, new CodeRequestCallback(this));
			} else {
				Toast.makeText(LoginActivity.this, "网络未连接", Toast.LENGTH_LONG)
						.show();
			}
			break;

		case R.id.textViewOtherLogin:
			Intent intent = new Intent(LoginActivity.this,
					AgreementActivity.class);
			intent.putExtra("isKuaixiyi", 2);
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.acitvity_login);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initViews.
		unregisterReceiver(smsReceiver);
	}
}
