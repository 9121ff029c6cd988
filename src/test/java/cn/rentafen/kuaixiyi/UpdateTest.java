package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.MessageDialog;
import cn.rentafen.kuaixiyi.view.HomeActivity;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A newer version offered at start and on demand from home, and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * offered() asserts the dialog shows exactly this text, so it must match the description the
	 * backend serves.
	 */
	private static final String DESC = "1.新增洗衣券\n2.修复已知问题";

	/**
	 * The backend's latest version is static and outlives a test, so it is set back to "1.0" with
	 * flag 0 after each one.
	 */
	@After
	public void sameVersionAgain() {
		server.Backend.setLatestApp("1.0", 0);
	}

	@Test
	public void newerVersionAtStartIsDownloadedAndInstalled() throws Exception {
		Harness.backend();
		server.Backend.setLatestApp("1.1", 0);
		// a phone with its storage mounted (Robolectric's default is "removed")
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Harness.launch();
		downloadAndInstall(offered());
	}

	@Test
	public void newerVersionFromHomeIsDownloadedAndInstalled() throws Exception {
		HomeActivity home = Harness.home();
		server.Backend.setLatestApp("1.1", 1);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		checkFromHome(home);
		downloadAndInstall(offered());
	}

	@Test
	public void closeGoesOnWhenOptionalAndEndsWhenForced() {
		// at start
		Harness.backend();
		// commit() writes the flag synchronously, so it is already stored when the launch below
		// reads the preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		server.Backend.setLatestApp("1.1", 0);
		Harness.launch();
		offered().findViewById(R.id.bt_close).performClick();
		// With flag 0, closing the offer at start goes on to HomeActivity.
		HomeActivity home = Harness.follow(HomeActivity.class);
		server.Backend.setLatestApp("1.1", 1);
		Harness.launch();
		MessageDialog forced = offered();
		// idle() runs whatever the click posted to the main looper inside the block that
		// StartTest.exitStatus watches, so an exit done there is caught; 0 means the forced close
		// ended the app.
		assertEquals(Integer.valueOf(0), StartTest.exitStatus(() -> {
			forced.findViewById(R.id.bt_close).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));

		// from home: optional closes the dialog only, forced closes every screen and ends the app
		server.Backend.setLatestApp("1.1", 0);
		checkFromHome(home);
		MessageDialog optional = offered();
		// Null means no exit happened: an optional close from home must not end the app.
		assertNull(StartTest.exitStatus(() -> {
			optional.findViewById(R.id.bt_close).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
		// Passes only if the dialog is gone and home is still running.
		assertFalse(optional.isShowing() || home.isFinishing());
		server.Backend.setLatestApp("1.1", 1);
		checkFromHome(home);
		MessageDialog forcedHere = offered();
		assertEquals(Integer.valueOf(0), StartTest.exitStatus(() -> {
			forcedHere.findViewById(R.id.bt_close).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
		assertTrue(home.isFinishing());
	}

	@Test
	public void startGoesOnWhenTheCheckAnswersNonZero() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		// ServerConfig.baseUrl is static, so it is saved here and restored in finally even if the
		// launch fails.
		String base = ServerConfig.baseUrl;
		// the check reaches a call that wants a token and a user, so the stand-in answers a non-zero ret
		ServerConfig.baseUrl = server.Backend.start() + "user/getUserInfo.do?to=";
		try {
			Harness.launch();
			// Start must still reach HomeActivity after that non-zero answer.
			Harness.follow(HomeActivity.class);
		} finally {
			ServerConfig.baseUrl = base;
		}
	}

	@Test
	public void homeSaysUpToDateOrNoNetwork() {
		HomeActivity home = Harness.home();
		checkFromHome(home);
		assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the next check report no connection ("网络未连接").
		shadowOf(cm).setActiveNetworkInfo(null);
		checkFromHome(home);
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
	}

	/** Home's grid item 3, "check for updates". */
	private static void checkFromHome(HomeActivity home) {
		GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.p_grid)).getRefreshableView();
		// This calls the grid's item-click listener directly with position 3 and id 3;
		// getChildAt(3) needs the grid to have laid out at least four children.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Harness.settle();
	}

	/** The update dialog, showing the new version's description. */
	private static MessageDialog offered() {
		// The dialog appears only after the check's answer arrives, so the test polls; it also
		// requires isShowing so an older, dismissed MessageDialog doesn't match.
		Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals(DESC, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
		return dialog;
	}

	/** "更新": the download with its progress dialog, then the installer is handed the file. */
	private static void downloadAndInstall(MessageDialog dialog) throws Exception {
		dialog.findViewById(R.id.bt_cancel).performClick();
		Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("更新提醒:", shadowOf(progress).getTitle());
		// the download thread hands the file on, then dismisses the progress
		Harness.waitUntil(() -> !progress.isShowing());
		// The install screen is the next Intent the app starts, after the progress dialog closes.
		Intent install = Harness.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.apk"), apk);
		// APKs are zip archives, so the file must start with the zip signature "PK\3\4"; a shorter
		// file is padded with zeros by copyOf, so the assertion fails cleanly.
		assertArrayEquals(new byte[] {'P', 'K', 3, 4}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4));
	}
}
