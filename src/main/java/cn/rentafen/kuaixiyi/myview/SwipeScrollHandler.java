/*
 * Animates a horizontal scroll of one view in a SwipeListView in ticks of 10 ms. A message with a
 * view in obj, and the start and target x in arg1 and arg2, starts a run. Each tick moves by step,
 * redraws the list and reschedules itself. Once the target is reached or passed, it clamps to the
 * target and resets.
 */
package cn.rentafen.kuaixiyi.myview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler {
    final SwipeListView swipeListView;
    View scrollView;
    int step = 0;
    int startX;
    int targetX;
    private boolean running = false;

    SwipeScrollHandler(SwipeListView swipeListView) {
        this.swipeListView = swipeListView;
    }

    private void reset() {
        running = false;
        step = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message carrying a view starts a new scroll; later ticks carry no data and reuse the
        // stored view and positions.
        if (msg.obj != null) {
            if (running)
                return;// 如果开启了新的滚动，不处理其他消息，避免速度太快不方便控制
            else
                running = true;
            scrollView = (View) msg.obj;
            startX = msg.arg1;
            targetX = msg.arg2;
            // 根据距离确定速度
            float distance = targetX - startX;
            // Each tick covers a tenth of the distance, so a run takes about ten ticks; for
            // example, start 0 and target 250 give a step of 25.
            step = (int) (distance * 10 * 1.0 / 100);
            if (step < 0 && step > -1)
                step = -1;
            else if (step > 0 && step < 1)
                step = 1;
            // 距离很短时直接滚到目标位置
            if (Math.abs(targetX - startX) < 10) {
                scrollView.scrollTo(targetX, 0);
                reset();
                return;
            }
        }

        startX += step;

        // Overshoot is detected by direction and then clamped to targetX, so the final position is
        // exact.
        boolean isLastScroll = (step > 0 && startX > targetX)
                || (step < 0 && startX < targetX);
        if (isLastScroll) {
            startX = targetX;
        }

        scrollView.scrollTo(startX, 0); // 滚动一定距离
        swipeListView.invalidate(); // 重绘
        if (!isLastScroll) {
            sendEmptyMessageDelayed(0, 10);
        } else
            reset();
    }

}
