/*
 * Dispatches the avatar source choice: a message with what 1 runs takePhoto, what 2 runs
 * pickFromGallery, and any other value is ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.Handler;
import android.os.Message;

class ProfileHandler extends Handler {
    final MyInfoActivity activity;

    ProfileHandler(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.takePhoto();
                return;
            case 2:
                this.activity.pickFromGallery();
                return;
            default:
                return;
        }
    }
}
