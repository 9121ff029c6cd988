/*
 * Opens ImageShow when a picture in the shop's picture grid is tapped, passing the tapped grid
 * position under the pos extra.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PicItemClickListener implements AdapterView.OnItemClickListener {

    final ShopPicShowList list;

    PicItemClickListener(ShopPicShowList shopPicShowList) {
        this.list = shopPicShowList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(list, ImageShow.class);
        intent.putExtra("pos", position);
        list.startActivity(intent);

    }

}
