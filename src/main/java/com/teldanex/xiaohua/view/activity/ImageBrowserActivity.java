/*
 * Reads a list of image URLs and a start index from the launching intent. It builds one ImageView
 * per URL for a ViewPager and keeps the counter text in step with the page shown. The counter is
 * updated both from the page-change listener and once directly after the start page is set.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyPagerAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片浏览：每页一张图片，从点击的那张开始，顶部显示"当前/总数"
 */
public class ImageBrowserActivity extends BaseActivity {
    @BindView(R.id.vp_images)
    ViewPager vpImages;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * Kept as a field so showIndex can read the total count later.
     */
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The launching intent must carry the images list; the loop below reads it without a null
        // check.
        images = getIntent().getStringArrayListExtra("images");
        List<View> views = new ArrayList<>();
        // Every view is built and its image requested now, so all downloads start when the screen
        // opens rather than when a page is reached.
        for (String image : images) {
            ImageView imageView = new ImageView(this);
            ImageLoaderManager.displayImage(image, imageView);
            views.add(imageView);
        }
        vpImages.setAdapter(new MyPagerAdapter(views));
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Defaults to the first page. showIndex is called directly so the counter is set even if
        // no page-change callback fires; index 2 of 5 shows 3/5.
        int index = getIntent().getIntExtra("index", 0);
        vpImages.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are zero-based, hence the +1: position 0 of 4 shows 1/4.
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
