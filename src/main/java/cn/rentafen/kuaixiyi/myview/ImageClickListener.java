/*
 * Opens FlowActivity when an image from an ImageListAdapter is tapped, passing which image was
 * chosen.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Intent;
import android.view.View;

import cn.rentafen.kuaixiyi.view.FlowActivity;

class ImageClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    private final int position;

    ImageClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(this.adapter.context,FlowActivity.class);
        // Maps the unbounded adapter position back to a 1-based image number; for example,
        // position 7 with 3 images gives 7 % 3 + 1 = 2.
        intent.putExtra("image_id", this.position%this.adapter.imageList.size()+1);
        this.adapter.context.startActivity(intent);

    }
}
