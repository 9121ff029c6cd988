/*
 * Shows three inflated guide pages in a ViewPager through GuidePagerAdapter and records which page
 * is selected. The page order is guide1, guide3, then guide2 layouts. Selection events come back
 * to this activity as the page-change listener, and only in-range, changed positions update
 * currentPage.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
        ViewPager.OnPageChangeListener {

    private GuidePagerAdapter pagerAdapter;
    private ViewPager pager;
    private List pages;
    private int currentPage;


    /**
     * 初始化界面资源
     */
    private void initViews() {
        /** 获得LayoutInflater对象 */
        LayoutInflater inflater = LayoutInflater.from(this);
        /** 初始化ViewPager适配器使用的view列表 */
        pages = new ArrayList();
        /** 创建各个引导页面View,并添加到view列表中 */
        pages.add(inflater.inflate(R.layout.layout_guide1, null));
        // Added after guide1 and before guide2, so the second page shown is the guide3 layout.
        pages.add(inflater.inflate(R.layout.layout_guide3, null));
        pages.add(inflater.inflate(R.layout.layout_guide2, null));

        /** 为ViewPager初始化适配器 */
        pagerAdapter = new GuidePagerAdapter(pages, this);

        /** 初始化ViewPager */
        pager = (ViewPager) findViewById(R.id.guide_view_pager);
        // The adapter gets the same list that setCurrentPage later uses for its bounds check.
        pager.setAdapter(pagerAdapter);
        // This activity is the listener, so every page change reaches onPageSelected.
        pager.setOnPageChangeListener(this);
    }


    /**
     * 设置当前的引导页
     */
    private void setCurrentPage(int position) {

        /** 越界或是同一页，不刷新 */
        if (position < 0 || position > pages.size() - 1
                || currentPage == position) {
            return;
        }

        currentPage = position;


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The only caller of setCurrentPage, so currentPage follows the pager's selection.
        setCurrentPage(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        initViews();

    }

}
