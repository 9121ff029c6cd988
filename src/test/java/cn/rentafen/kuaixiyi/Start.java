package cn.rentafen.kuaixiyi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.view.GuideActivity1;
import cn.rentafen.kuaixiyi.view.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the phone's part of a first run. The launcher starts the splash; the app goes on
 * to the guide, whose start button the user taps on its last page, and on to home, whose banners load.
 * Each screen reached is printed with its visible text and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Numbers the saved screens from 1, so their files sort in the order the screens were reached.
	 */
	private int shown;

	@Test
	public void start() throws Exception {
		Harness.backend();
		// Robolectric's native graphics looks its NIO classes up once, on first use; made first on the
		// image loader's threads, several at once, that lookup may fail and abort the JVM: make it here
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		show(Harness.launch());
		GuideActivity1 guide = Harness.follow(GuideActivity1.class);
		((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2, false);
		// The page was set without smooth scrolling, so the last page is already current for this
		// picture.
		show(guide);
		guide.findViewById(R.id.start_btn).performClick();
		HomeActivity home = Harness.follow(HomeActivity.class);
		Harness.waitUntil(() -> MyApplication.token != null);
		// the banner pictures arrive
		ViewGroup banners = home.findViewById(R.id.viewflow);
		// allMatch is true on an empty range, so without the count check the wait could end before
		// any banner exists.
		Harness.waitUntil(() -> banners.getChildCount() > 0 && IntStream.range(0, banners.getChildCount())
				.allMatch(i -> ((ImageView) banners.getChildAt(i)).getDrawable() != null));
		show(home);
	}

	private void show(Activity activity) throws Exception {
		Harness.settle();
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name + " ==\n" + Harness.text(activity));
		View decor = activity.getWindow().getDecorView();
		// The decor must be laid out by now, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens", ++shown + "-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Android ignores the quality of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
