/*
 * Previews local image files. It reads the path list, the current path and a start index from the
 * intent's bundle, shows the current file large, and fills a gallery with the same files as file
 * URIs. Tapping a gallery item swaps the large preview. The back area and the done label both
 * finish the screen without setting a result.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyGirdViewAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Trans;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 本地图片预览：大图显示选中的图片，下方画廊可换看其它图片，完成后回到缩略图界面
 */
public class ImageViewerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.gallery)
    Gallery gallery;

    /**
     * Raw file paths in the same order as the gallery, so a gallery position indexes straight into
     * this list.
     */
    private ArrayList<String> pathList;
    //当前预览图片路径
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("预览");
        tvGo.setText("完成");
        // Expects a bundle holding a Trans under trans, the current path and an int index; none of
        // them is checked before use.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        pathList = ((Trans) bundle.getSerializable("trans")).getPathList();
        path = bundle.getString("path");
        showPreview(path);

        // 图片加载器按地址取图，本地文件需要 file:// 前缀
        ArrayList<String> uriList = new ArrayList<>();
        for (String p : pathList) {
            uriList.add("file://" + p);
        }
        gallery.setAdapter(new MyGirdViewAdapter(uriList));
        // Scrolls the gallery to the given index; a missing index reads as 0.
        gallery.setSelection(bundle.getInt("index"));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps onto the raw path list because both lists share one order; the
                // field then tracks the image now shown.
                path = pathList.get(position);
                showPreview(path);
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        // The done label finishes the screen exactly like the back area.
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    private void showPreview(String imgPath) {
        // Builds the file URI from the raw path on each call.
        ImageLoaderManager.displayImage("file://" + imgPath, ivPreview);
    }
}
