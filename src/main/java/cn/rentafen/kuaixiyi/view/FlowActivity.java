/*
 * Shows one banner image page chosen by the "image_id" intent extra. When the extra is present, 10
 * is added to it and the result is sent as the banner flag to the server, with a progress dialog
 * shown first and FlowLayoutCallback handling the reply. Without the extra, an error toast appears
 * and no request is made. A Volley ImageLoader with a BitmapCache is set up for the network image
 * view.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.BitmapCache;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class FlowActivity extends Activity {

    AppTitle titleBar;
    NetworkImageView bannerImage;
    ImageLoader imageLoader;

    /**
     * 加载 banner 数据
     *
     * @param flag
     */
    public void loadBanners(int flag) {
        // The dialog opens before the request and is left for the callback path to close.
        DialogUtil.showProgress(this, "请稍等");

        FinalHttp finalHttp = new FinalHttp();
        // The flag goes in the query string, while the token goes in the POST body.
        String url = ServerConfig.BASE_URL + "user/getBanners.do?flag=" + flag;

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put(MyApplication.numberKey, MyApplication.token);
        Log.i("lihe", "评价url===" + url);

        finalHttp.post(url, ajaxParams, new FlowLayoutCallback(this));

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flow);
        titleBar = (AppTitle) findViewById(R.id.layout_titlebar);
        bannerImage = (NetworkImageView) findViewById(R.id.flow_img);

        RequestQueue mQueue = Volley.newRequestQueue(this);
        BitmapCache imageCache = new BitmapCache();
        // The loader is kept in a field so the banner image can be loaded through it once the
        // reply arrives.
        imageLoader = new ImageLoader(mQueue, imageCache);
        // -1 is the default used to detect that the extra was not supplied.
        int imageid = getIntent().getIntExtra("image_id", -1);

        titleBar.setBackAction(this);

        if (imageid != -1) {
            // The id passed in is shifted before use: image_id 2 is requested as flag 12.
            imageid = imageid+10;
            loadBanners(imageid);
        } else {
            Toast.makeText(this, "出错啦", Toast.LENGTH_LONG).show();
        }
    }
}
