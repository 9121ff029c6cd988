package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.SplachActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests and the start share: the backend stand-in, waiting for requests, following screens. */
public final class Harness {
	static {
		// before ServerConfig loads: it reads the stand-in's address from this setting
		server.Backend.start();
	}

	/**
	 * Static members only, so it is never instantiated.
	 */
	private Harness() {
	}

	/** Starts the stand-in (once per JVM). */
	public static void backend() {
	}

	/** Runs the main looper until the condition holds, letting HTTP threads finish meanwhile. */
	public static void waitUntil(BooleanSupplier condition) {
		// The limit is 15 seconds of real time, not looper time.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// the app's clock moves on with the real one, so delayed work and screen frames run too
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The condition is checked only after each idle, so callbacks posted so far have run.
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// Real sleep gives the background HTTP threads time to progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the requests under way finish and their callbacks run on the main looper. */
	public static void settle() {
		// Requests run on threads named "FinalHttp…". The app is settled once none of them is
		// alive.
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getName().startsWith("FinalHttp")));
		// One more idle runs callbacks that the last thread posted just before it ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** The intent the app started last, if any. */
	public static Intent nextStarted() {
		// This takes the intent off Robolectric's queue, so each started intent is seen once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start an activity of that class, brings it up as Android would and lets its first requests finish. */
	public static <T extends Activity> T follow(Class<T> type) {
		final Intent[] found = new Intent[1];
		waitUntil(() -> {
			Intent i;
			// Drains the queue. Intents for other activities are dropped, not kept for later.
			while ((i = nextStarted()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		assertNotNull(found[0]);
		// Lets requests started by the previous screen finish before the new one is built.
		settle();
		// setup() runs create, start and resume, as Android would on launch.
		T activity = Robolectric.buildActivity(type, found[0]).setup().get();
		// Lets the new screen's own first requests and their callbacks finish.
		settle();
		return activity;
	}

	/** A later run: the launcher starts the splash, which goes on to home with a token held. */
	public static HomeActivity home() {
		Context app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the splash already reads the flag as false.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		launch();
		HomeActivity home = follow(HomeActivity.class);
		// Home is returned only once a session token is held.
		waitUntil(() -> MyApplication.token != null);
		return home;
	}

	/** Starts the splash as the launcher intent would. */
	public static SplachActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplachActivity.class);
		return Robolectric.buildActivity(SplachActivity.class, launcher).setup().get();
	}

	/** The user the app remembers as logged in (as the login screen stores it). */
	public static void loggedIn(String mobile) {
		// Synchronous commit, so the value is visible to the next screen that starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("userid", mobile).commit();
	}

	/** The visible text of a screen, one piece a line. */
	public static String text(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// Invisible or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			// Empty texts add no line.
			if (t != null && t.length() > 0) {
				out.append(t).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
