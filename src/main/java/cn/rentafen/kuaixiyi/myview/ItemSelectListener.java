/*
 * Callback invoked with the chosen view and its position when an item is selected.
 */
package cn.rentafen.kuaixiyi.myview;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(View view, int position);
}
