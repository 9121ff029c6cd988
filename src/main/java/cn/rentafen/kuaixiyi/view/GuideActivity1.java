/*
 * Runs the first-run guide: three full-screen images in a ViewPager with a row of dots below.
 * onCreate must set the context and guideImages before initViews, which sizes the pages and dots
 * from that array. onPageSelected highlights the current dot and shows the start button only on
 * the last page, where the dots are hidden. The start button saves isFirstIn=false in
 * "first_pref", opens HomeActivity and finishes.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页
 *
 */
public class GuideActivity1 extends Activity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private ArrayList views;
    private Button startButton; // 开始体验的按钮
    private PagerAdapter adapter;
    private ViewPager viewPager;
    private Context context;

    // 引导图片资源
    private int[] guideImages;

    // 底部小点图片
    private ImageView[] dots = null;

    // 装载点
    private LinearLayout dotsContainer;

    /**
     * 初始化组件
     */
    private void initViews() {
        // 找到组件
        viewPager = (ViewPager) findViewById(R.id.guide_vp);
        startButton = (Button) findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);

        dotsContainer = (LinearLayout) findViewById(R.id.guide_ll);

        views = new ArrayList();

        // One dot per image, so dots.length equals the page count that onPageSelected relies on.
        dots = new ImageView[guideImages.length];
        // 遍例去引导图
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(guideImages[i]);
            views.add(imageView);
            // 初始化小点，并将此装在到store中
            dots[i] = new ImageView(context);
            // Every dot starts normal, and only index 0 is switched to highlighted, matching the
            // pager's first page.
            dots[i].setBackgroundResource(R.drawable.dot_normal_bg);

            if (i == 0) {
                // 默认第一个数据红色
                dots[i].setBackgroundResource(R.drawable.dot_highlight_bg);
            }
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the 40 spacing looks different on screens of
            // different density.
            layoutParams.leftMargin = 40;
            // 将小点添加到layoutuo
            dotsContainer.addView(dots[i], layoutParams);
        }

        // 添加适配
        adapter = new ViewPagerAdapter(views);
        // The adapter shows the image views in the same order as guideImages, so index i in the
        // pager matches dot i.
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int pos) {

        // 当最后一个滑至最后是让按钮显示出来
        if (pos + 1 == dots.length) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.INVISIBLE);
        }

        // 根据当前记录的索引、对应bottom为显示为高亮状态
        for (int i = 0; i < dots.length; i++) {

            // Set visible on every pass, so dots hidden on the last page come back when the user
            // swipes back.
            dots[i].setVisibility(View.VISIBLE);
            // The selected dot is highlighted, and the check below resets every other index to
            // normal.
            dots[pos].setBackgroundResource(R.drawable.dot_highlight_bg);

            if (pos != i) {
                dots[i].setBackgroundResource(R.drawable.dot_normal_bg);
            }
            // On the last page every dot, including the highlighted one, is hidden, leaving only
            // the start button.
            if (pos == dots.length - 1) {
                dots[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_btn) {
            // 第一次
            SharedPreferences.Editor editor = getSharedPreferences("first_pref", MODE_PRIVATE)
                    .edit();
            // The flag is written before leaving so that code reading "isFirstIn" from
            // "first_pref" sees the guide as done.
            editor.putBoolean("isFirstIn", false);
            // commit writes synchronously, so the flag is stored before HomeActivity starts.
            editor.commit();// 提交修改


            startActivity(new Intent(GuideActivity1.this,
                    HomeActivity.class));
            overridePendingTransition(R.anim.guide_enter_in, R.anim.enter_alpha);
            // Finishing removes the guide from the back stack, so Back from HomeActivity does not
            // return here.
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide1);
        context = this;
        // Must be assigned before initViews, which reads guideImages.length to build both the
        // pages and the dots.
        guideImages = new int[]{R.drawable.guide01,
                R.drawable.guide02, R.drawable.guide03};
        initViews();
    }

}
