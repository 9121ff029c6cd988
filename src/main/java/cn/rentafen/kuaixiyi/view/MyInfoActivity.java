/*
 * A profile screen that shows the stored user id, the nickname and avatar fetched from the server,
 * and lets the user rename or replace the avatar. Tapping the avatar opens an ActionDialog that is
 * given messageHandler. Photos come back through onActivityResult by request code: 1 for the
 * camera and 2 for the gallery both lead to cropImage, and 3 for the crop result leads to
 * uploadImage. The photoFile field is shared across these steps: cropImage reassigns it to the
 * crop output, which the code-3 branch then uploads. Renaming keeps its state in the edit button's
 * label, which toggles between view mode and edit mode.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.ActionDialog;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.HomeViewBottom;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.ImageCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MyInfoActivity extends Activity implements View.OnClickListener {
	private AppTitle titleBar;
	TextView editButton;
	EditText nameEdit;
	TextView nameText;
	NetworkImageView avatarView;
	private TextView userIdText;
	private HomeViewBottom bottomBar;
	ImageLoader imageLoader;
	LinearLayout avatarLayout;
	private String userId;
	private SharedPreferences preferences;
	/**
	 * Reassigned by cropImage and by the camera branch of onActivityResult, and read when the crop
	 * result arrives.
	 */
	private File photoFile;// 图片
	String avatarUrl;
	private RequestQueue mQueue;

	/**
	 * Passed to ActionDialog when the avatar row is tapped.
	 */
	private Handler messageHandler = new ProfileHandler(this);

	/**
	 * Sends the image as a stream under the "filename" part. The user id and token go in the query
	 * string, and AvatarUploadCallback, given this activity, handles the reply.
	 */
	private void uploadImage(Uri uri) {
		try {
			DialogUtil.showProgress(MyInfoActivity.this, "正在上传图片");
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.configCharset("UTF-8");
			AjaxParams params = new AjaxParams();
			// openInputStream throws if the cropped file is missing; the catch below then closes
			// the progress dialog so it does not stay up and tells the user.
			InputStream inputstream = getContentResolver().openInputStream(uri);
			params.put("filename", inputstream, "img.png");// 上传名称
			String urls = ServerConfig.baseUrl+ "file/updateImageByUser.do?userId="
					+ userId + "&number=" + MyApplication.token;
			Log.i("devtest", "上传图片url=" + urls + params);
			finalHttp.post(urls, params, new AvatarUploadCallback(this));
		} catch (Exception e) {
			DialogUtil.dismissProgress();
			Toast.makeText(MyInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			Log.e("Exception", e.getMessage(), e);
		}
	}

	/**
	 * Asks a crop activity for a 1:1 area scaled to 250 by 250 pixels, written as JPEG to a fixed
	 * file. The result comes back with request code 3.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// 打开文件的数据源
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // X方向上的比例
		intent.putExtra("aspectY", 1); // Y方向上的比例
		intent.putExtra("outputX", 250); // 裁剪区的宽
		intent.putExtra("outputY", 250); // 裁剪区的高
		// photoFile now points at the crop output, whatever it pointed at before this call.
		photoFile = new File("/sdcard/kuaixiyiShop/my_shop_photo.jpg");
		File avatarDir = new File("/sdcard/kuaixiyiShop/");
		if (!avatarDir.exists()) {
			// File.mkdir creates only this last directory level, and fails if its parent is
			// absent.
			avatarDir.mkdir();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));// 输出路径
		intent.putExtra("outputFormat", "JPEG");// 输出格式
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	private void initViews() {
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		// Read once when the screen is set up. It is empty if no id is stored.
		userId = preferences.getString("userid", "");
		titleBar = (AppTitle) findViewById(R.id.myinfo_title);
		titleBar.setTitle("个人资料");
		titleBar.setBackAction(this);
		avatarView = (NetworkImageView) findViewById(R.id.myinfo_avatar);
		nameText = (TextView) findViewById(R.id.myinfo_name);
		userIdText = (TextView) findViewById(R.id.myinfo_userid);
		avatarLayout = (LinearLayout) findViewById(R.id.myinfo_avatar_layout);
		bottomBar = (HomeViewBottom) findViewById(R.id.myinfo_bottom);
		editButton = (TextView) findViewById(R.id.myinfo_edit);
		nameEdit = (EditText) findViewById(R.id.myinfo_edit_name);
		bottomBar.setFocus(false);
		userIdText.setText(userId);
		mQueue = Volley.newRequestQueue(this);
		ImageCache imageCache = new ImageCache();
		imageLoader = new ImageLoader(mQueue, imageCache);
		// Fetched before the listeners are attached. loadUserInfo shows its own progress dialog.
		loadUserInfo();
		setListeners();
	}

	private void setListeners() {
		avatarLayout.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	/**
	 * Unlike the center screen, this request sends the user id as a POST field rather than in the
	 * query. It opens a progress dialog on every call, and ProfileInfoCallback, given this
	 * activity, handles the reply.
	 */
	final void loadUserInfo() {
		DialogUtil.showProgress(MyInfoActivity.this, "正在获取信息");
		FinalHttp fh = new FinalHttp();
		String urls = ServerConfig.baseUrl+ "user/getUserInfo.do?";
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		params.put("userId", userId);
		fh.post(urls, params, new ProfileInfoCallback(this));
	}

	/**
	 * 检查SD卡是否存在
	 */
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Result arrives with request code 2 and the picked image Uri in data.
	 */
	public void pickFromGallery() {
		// 在相册中选取照片
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}

	/**
	 * The output file is set only when external storage is mounted. The code-1 branch checks
	 * storage again before it reads that file.
	 */
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断SD卡是否可用
		if (isSdCardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(),
					"temp_photo.jpg")));
		}
		startActivityForResult(intent, 1);
	}

	/**
	 * 获取返回的照片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or crop (resultCode not RESULT_OK) goes no further.
		if (requestCode == 2) {
			// The gallery branch tests only for data, not resultCode. It passes the picked Uri to
			// cropImage.
			if (data != null) {
				cropImage(data.getData());
			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			try {
				// Uploads the crop output. The file is deleted once uploadImage has opened its
				// stream and handed it to the request.
				uploadImage(Uri.fromFile(photoFile));
				photoFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			if (isSdCardMounted()) {
				// photoFile is set to the camera's temp file so cropImage can be given its Uri.
				photoFile = new File(Environment.getExternalStorageDirectory(),
						"temp_photo.jpg");
				cropImage(Uri.fromFile(photoFile));
				// cropImage has just reassigned photoFile to the crop output path. This delete
				// therefore removes that file, not temp_photo.jpg.
				photoFile.delete();
			} else {
				Toast.makeText(MyInfoActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}
		}
		// super is called after the branches, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The title bar's back view; this case just closes the screen.
		case R.id.apptitle_back_view:
			finish();
			break;
		case R.id.myinfo_avatar_layout:
			new ActionDialog(this, R.style.dialog, messageHandler).show();
			break;
		case R.id.myinfo_edit:
			// The label is the state: "修改" switches to edit mode and copies the shown name into
			// the EditText, while "确认" validates and submits it.
			if (editButton.getText().toString().equals("修改")) {
				editButton.setText("确认");
				editButton.setBackgroundResource(R.color.textcolor_modify_r);
				nameEdit.setText(nameText.getText() + "");
				nameText.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			} else if (editButton.getText().toString().equals("确认")) {
				// An empty name is rejected, and so is any name containing a space. For example,
				// "a b" gets the "名字输入不正确" toast and no request is sent.
				if (!nameEdit.getText().toString().equals("")) {
					if (nameEdit.getText().toString().contains(" ")) {
						Toast.makeText(getApplicationContext(), "名字输入不正确",
								Toast.LENGTH_LONG).show();
						return;
					}
					// The nickname is percent-encoded with Uri.encode into the query string. The
					// user id is read from preferences again, not from the userId field.
					String urls = ServerConfig.baseUrl+ "user//updateName.do?userId="
							+ preferences.getString("userid", "")
							+ "&nick_name=" + Uri.encode(nameEdit.getText().toString());
					FinalHttp fh = new FinalHttp();
					AjaxParams params = new AjaxParams();
					params.put(MyApplication.numberKey, MyApplication.token);
					// NameUpdateCallback, given this activity, handles the reply. The button is
					// still labelled "确认" when this method returns.
					fh.post(urls, params, new NameUpdateCallback(this));
				} else {
					Toast.makeText(getApplicationContext(), "名称不能为空！",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			break;
		default:
			break;
		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in the shared ActivityCollector before the layout is set.
		ActivityCollector.getInstance().addActivity(this);
		setContentView(R.layout.activity_info);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mQueue is created in initViews, so it is set whenever onCreate has completed.
		mQueue.stop();
	}
}
