/*
 * Waits in the background for about indicator.slideInterval ticks of at least one millisecond
 * each, then fades the circle indicator out on the UI thread. doInBackground runs the counting
 * loop, onPostExecute loads and starts the fade animation, and reset lets the indicator restart
 * the wait while it is running.
 */
package cn.rentafen.kuaixiyi.myview;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

import java.util.concurrent.atomic.AtomicInteger;

class FadeOutTask extends AsyncTask {

    final CircleFlowIndicator indicator;
    private final AtomicInteger elapsed = new AtomicInteger();
    boolean running = true;

    FadeOutTask(CircleFlowIndicator indicator) {
    super();
    this.indicator = indicator;
    }

    protected Void countdown(Void... params) {
        do {
	        if (!running) {
	            break;
	        }
	
	        try {
	            Thread.sleep(1L);
	            // The counter is atomic because reset is called from another thread; the loop ends
	            // only when the count lands exactly on slideInterval, e.g. an interval of 300
	            // stops after roughly 300 sleeps.
	            if (elapsed.incrementAndGet() == indicator.slideInterval) {
	                running = false;
	            }
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
        } while (true);
        return null;
    }

    public void reset() {
        elapsed.set(0);
    }

    /**
     * Installing indicator.animationListener before starting lets the indicator react when the
     * fade ends.
     */
    protected void startFadeOut(Void result) {
        indicator.fadeAnimation = AnimationUtils.loadAnimation(indicator.getContext(), android.R.anim.fade_out);
        indicator.fadeAnimation.setAnimationListener(indicator.animationListener);
        indicator.startAnimation(indicator.fadeAnimation);
    }

    protected Object doInBackground(Object params[]) {
        return countdown((Void[]) params);
    }

    protected void onPostExecute(Object obj) {
        startFadeOut((Void) obj);
    }
}
