/*
 * Waits one second on a background thread and then calls the splash activity's enterApp; an
 * interrupt during the wait skips enterApp.
 */
package cn.rentafen.kuaixiyi.view;

class SplashDelayThread extends Thread {

	final SplachActivity activity;

	SplashDelayThread(SplachActivity splachActivity) {
		this.activity = splachActivity;
	}

	@Override
	public void run() {
		try {
			sleep(1000);
			activity.enterApp();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
