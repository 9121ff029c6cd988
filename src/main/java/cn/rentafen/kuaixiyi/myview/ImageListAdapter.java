/*
 * Feeds an endlessly repeating image list to an AdapterView. It reports a near-unbounded count and
 * maps each position onto the URL list with a modulo. Each image is loaded through AQuery, and
 * each item gets a click listener that opens FlowActivity.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {



    private LayoutInflater inflater;

    Context context;
    com.androidquery.AQuery imageLoader;
    List imageList;

    public ImageListAdapter(Context context,List imageList) {
        this.context=context;
        imageLoader = new com.androidquery.AQuery(context);
        this.imageList=imageList;

        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the list appear unbounded, so scrolling keeps cycling through
        // the images.
        return Integer.MAX_VALUE;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.viewflow_item_image, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.viewflow_ImageView);
        // Position 5 with 2 URLs loads entry 1; the list must not be empty, since the modulo by
        // its size would throw.
        imageLoader.id(imageView).image((String) imageList.get(position % imageList.size()));
        // A new listener is set on every bind, so a recycled view opens the image for its current
        // position.
        convertView.setOnClickListener(new ImageClickListener(this,position));
        return convertView;
    }
}
