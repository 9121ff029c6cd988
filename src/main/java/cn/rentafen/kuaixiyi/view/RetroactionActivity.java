/*
 * Feedback screen. onCreate sets a title-less layout, and initViews reads the stored user id, sets
 * up the title bar and binds the submit button. A submit click shows a progress dialog and posts
 * the typed text, the user id, the installed version code, a fixed app type and the token.
 * FeedbackCallback handles the reply.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 发布 统一处理意见反馈的Activity
 *
 *
 */
public class RetroactionActivity extends Activity implements View.OnClickListener {

	private AppTitle titleBar;
	EditText contentInput;// 反馈意见输入框
	private Button submitButton;// 提交意见按钮
	private SharedPreferences prefs;
	private String userId;

	// 初始化试图对象
	private void initViews() {
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// An empty string is used when no user is stored, and it is sent as the userId.
		userId = prefs.getString("userid", "");

		contentInput = (EditText) findViewById(R.id.retrocontent);
		submitButton = (Button) findViewById(R.id.submitretroaction);
		titleBar = (AppTitle) findViewById(R.id.feedback_title);
		titleBar.setTitle("意见反馈");
		titleBar.setBackAction(RetroactionActivity.this);

		bindListeners();
	}

	// 设置点击事件
	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	// 获取本地版本号
	private int getVersionCode() {
		PackageManager manager = this.getPackageManager();
		// If the package lookup fails, 100 is reported as the version code instead of 0.
		int code = 0;
		try {
			code = manager.getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			code = 100;
		}
		return code;
	}

	@Override
	public void onClick(View v) {
		final int btnId = v.getId();
		switch (btnId) {
		case R.id.submitretroaction: // 点击确认按钮提交反馈意见
			DialogUtil.showProgress(RetroactionActivity.this, "数据提交中");  // 显示进度条
			// The text is posted as typed, including when it is empty.
			final String content = contentInput.getText().toString();
			FinalHttp fh = new FinalHttp();

			AjaxParams params = new AjaxParams();// 设置参数
			params.put("userId", userId);
			params.put("leaveContent", content);//反馈内容
			// The int version code is sent as a decimal string; for example, 12 becomes "12".
			params.put("versionNo", ""+getVersionCode());
			params.put("appType", "12");

			String url = ServerConfig.baseUrl + "leave/addUserLeave.do";
			params.put(MyApplication.tokenKey, MyApplication.token);
			LogUtil.logInfo("RetroactionActivity", url+params.getParamString());
			fh.post(url, params, new FeedbackCallback(
					RetroactionActivity.this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_retroaction_moment);
		initViews();
	}
}
