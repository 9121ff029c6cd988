/*
 * Splash screen. onCreate sets a title-less layout and calls initPrefs, which starts a silent
 * version check whose result goes to UpdateCheckCallback together with the silent flag.
 * startCountdown and enterApp are package-visible, so other classes in the package can start the
 * delay thread or leave the splash. enterApp sends a first run to the guide and otherwise posts
 * message 0 to SplashHandler, fetching a token in both cases.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.LinearLayout;

import cn.rentafen.kuaixiyi.DesUtil;
import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.UpdateInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 欢迎页 出现加载页面然后进入主页面
 *
 */
public class SplachActivity extends Activity {

	private SharedPreferences prefs;
	UpdateInfo updateInfo;
	int launchState = 0;
	private LinearLayout splashLayout;

	private void initPrefs() {
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// prefs must be set before the check, because isLoggedIn reads it and would otherwise
		// throw.
		checkVersionOnLaunch();
	}

	/**
	 * silent true means a check with no progress dialog; it is passed on to the
	 * callback to choose how to report the result.
	 */
	private void checkAppVersion(final Context context, final boolean silent) {
		if (!silent) {
			DialogUtil.showProgress(context, "正在检查版本");
		}
		FinalHttp fh = new FinalHttp();
		final String url = ServerConfig.baseUrl + "app/getTheLastApp.do?appType=12";// 服务器地址
		AjaxParams params = new AjaxParams();
		// The token is sent under the parameter name "number".
		params.put("number", MyApplication.token);
		fh.post(url, params, new UpdateCheckCallback(SplachActivity.this,silent,context));
	}

	final boolean isLoggedIn() {
		// Counts as logged in when the stored userid is anything but empty.
		return !prefs.getString("userid", "").equals("");
	}

	// 启动时检查升级
	private void checkVersionOnLaunch() {
		checkAppVersion(SplachActivity.this, true);
	}

	// 创建一个handler 发送延迟消息
	final Handler handler = new SplashHandler(SplachActivity.this);

	// 等待过程
	final void startCountdown() {
		SplashDelayThread delayThread = new SplashDelayThread(SplachActivity.this);
		delayThread.start(); // 开启等待线程
	}

	final void enterApp() {
		// 第一次使用应用
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
		// 如果是第一次运行则跳转到引导界面，否则通知handler
		if (isFirstIn) {
			// 第一次进入，跳转到引导页
			DesUtil.fetchToken("token");
			// openGuide finishes the splash, so back does not return to it.
			openGuide();
		} else {
			SharedPreferences config = getSharedPreferences(
					"config", MODE_PRIVATE);
			String userid = config.getString("userid", "");
			// An empty userid is passed as is when no user is stored.
			DesUtil.fetchToken(userid);
			// Message.obtain reuses a pooled Message, and what = 0 is the code SplashHandler
			// receives.
			Message message = Message.obtain();
			message.what = 0;
			handler.sendMessage(message);
		}
	}

	/**
	 * 打开引导页
	 */
	private void openGuide() {
		Intent intent = new Intent(SplachActivity.this, GuideActivity1.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_layout_splash);
		splashLayout = (LinearLayout) findViewById(R.id.linearLayout_splash);
		initPrefs();
	}
}
