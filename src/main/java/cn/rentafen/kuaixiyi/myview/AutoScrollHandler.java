/*
 * Drives a ViewFlow's automatic paging: each message snaps to the next child, wrapping to 0 after
 * the last (with 3 children, index 2 goes to 0), and then schedules the next message after
 * autoScrollInterval.
 */
package cn.rentafen.kuaixiyi.myview;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final ViewFlow flow;

    AutoScrollHandler(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void handleMessage(Message msg) {
        flow.snapToChild((flow.currentIndex + 1) % flow.getChildCount());
        sendMessageDelayed(flow.autoScrollHandler.obtainMessage(0),
                flow.autoScrollInterval);
    }
}
