/*
 * Lets the user pick several local images from a grid and returns their paths to the screen that
 * opened it. onCreate binds the views and creates the memory cache, then initData loads image
 * paths from PhotosManager, keeps only those whose file exists, and gives that list to
 * PhotoAdapter. Each tap toggles one path in selectedImgsList and shows or hides that tile's check
 * overlay. The done button is enabled only while at least one path is selected. onComplete stores
 * the selection in PhotosManager and finishes with RESULT_OK.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.PhotoAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.utils.CacheUtils;
import com.teldanex.xiaohua.utils.LruMemoryCache;
import com.teldanex.xiaohua.utils.PhotosManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//多张图片选取界面
public class MultiplePhotosActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    private String[] filePath;
    private ArrayList<HashMap<String, String>> list;
    private int index;
    private View oldView;
    private ContentResolver cr;
    private String path;
    private String selectedImgPath;
    private int selectedImgIndex;
    /**
     * Selected paths in tap order; the toggle checks contains first, so a path is never added
     * twice.
     */
    private List<String> selectedImgsList;
    private PhotoAdapter mPhotoAdapter;
    private LruMemoryCache mLruMemoryCache;
    /**
     * Only the paths whose file exists; grid positions index into this list, and the adapter gets
     * the same instance, so tile i and entry i always agree.
     */
    private ArrayList<String> trueFilePath;
    private boolean isCurrentOnclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_photos);
        ButterKnife.bind(this);
        // Must run before initData, because the adapter is built with mLruMemoryCache and would
        // otherwise receive null.
        InitLruCache();
        initData();
    }

    private void InitLruCache() {
        //创建图片内存缓存
        mLruMemoryCache = LruMemoryCache.getInstance(CacheUtils.onGetLruCacheSize());
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("本地相册");
        tvGo.setText("完成");
        list = new ArrayList<>();
        filePath = PhotosManager.onGetImages(this);
        trueFilePath = new ArrayList<>();
        selectedImgsList = new ArrayList<>();
        //筛选图片
        for (String path : filePath) {
            File file = new File(path);
            if (file.exists()) {
                trueFilePath.add(path);
            }
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置GridView的点击事件
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The overlay views are looked up inside the tapped tile, and the selection state
                // is drawn on that tile directly.
                ImageView photoImgCheck = (ImageView) view.findViewById(R.id.photo_img_check);
                ImageView photo_img_background = (ImageView) view.findViewById(R.id.photo_img_background);
                //每次点击都要判断之前该图片是否已经被选择过
                if (selectedImgsList.contains(trueFilePath.get(position))) {
                    //1.将路径清除
                    selectedImgsList.remove(trueFilePath.get(position));
                    //2.隐藏选中状态按钮
                    photoImgCheck.setVisibility(View.GONE);
                    photo_img_background.setVisibility(View.GONE);
                    //3.还原选中背景颜色
                    view.setBackgroundColor(getResources().getColor(R.color.alltranslucent));
                } else {
                    //1.将该内容添加到路径集合中
                    selectedImgsList.add(trueFilePath.get(position));
                    //2.改变该选中状态按钮的背景
                    photoImgCheck.setVisibility(View.VISIBLE);
                    photo_img_background.setVisibility(View.VISIBLE);
                    //3.修改view的背景颜色
                    view.setBackgroundColor(getResources().getColor(R.color.translucent));
                }
                //根据已选图片数量更新完成按钮状态
                if (selectedImgsList.size() > 0) {
                    tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvGo.setClickable(true);
                } else {
                    tvGo.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvGo.setClickable(false);
                }
            }
        };
        mPhotoAdapter = new PhotoAdapter(this, mLruMemoryCache, trueFilePath, rlHeader);
        gridView.setAdapter(mPhotoAdapter);
        gridView.setOnItemClickListener(listener);
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onComplete(v);
            }
        });
        // Set after setOnClickListener, because Android's setOnClickListener makes the view
        // clickable; this restores the disabled start state with nothing selected.
        tvGo.setClickable(false);
    }

    /**
     * 图片选中完毕
     */
    public void onComplete(View view) {
        // 保存选中的图片路径并返回之前的activity
        Intent intent = new Intent(this, BaseApplication.getToSpecialActivity().getClass());
        PhotosManager.setImgsPathList(selectedImgsList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
