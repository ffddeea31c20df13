/*
 * Shows the device's images in a grid, lets the user pick one, and then either previews it or
 * returns its path to the caller. onCreate inflates the layout, binds the views and gets the
 * memory cache. initData then hands that cache and the filtered path list to PhotoAdapter. The
 * item-click listener keeps a single selection by remembering the last tapped cell, and it shows
 * or hides the Preview/Complete bar. The chosen path and position are kept in fields that
 * onPreview and onComplete read.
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
import com.teldanex.xiaohua.module.bean.Trans;
import com.teldanex.xiaohua.utils.CacheUtils;
import com.teldanex.xiaohua.utils.LruMemoryCache;
import com.teldanex.xiaohua.utils.PhotosManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ThumbnailActivity extends BaseActivity {

    public static String TAG = "Thumbnails";
    @BindView(R.id.gridview)
    GridView gridView;
    private ArrayList<HashMap<String, String>> list;
    private String path;
    private ContentResolver cr;
    private String[] filePath;
    /**
     * Paths from PhotosManager whose files exist on disk. PhotoAdapter is built from this same
     * list, so a grid position indexes straight into it.
     */
    private ArrayList<String> trueFilePath;
    private PhotoAdapter mPhotoAdapter;
    private LruMemoryCache mLruMemoryCache;
    private int index;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rl_preview_and_complete)
    RelativeLayout rlPreviewAndComplete;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    //选中图片路径
    private String selectedImgPath;
    //选中图片位置
    private int selectedImgIndex;

    /**
     * Cell, check mark and overlay of the most recently tapped grid item, kept so their highlight
     * can be cleared when a different cell is tapped.
     */
    private View oldView;
    private View oldCheckView;
    private View oldBackGroundView;

    //第一次点击
    private boolean isOldOnclick = false;
    //当前点击
    private boolean isCurrentOnclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail);
        // Binding must come after setContentView, because the generated binding looks up each view
        // in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // The cache is obtained before initData because the adapter created there receives it.
        InitLruCache();
        initData();
    }

    /**
     * 初始化lrucache
     */
    private void InitLruCache() {
        mLruMemoryCache = LruMemoryCache.getInstance(CacheUtils.onGetLruCacheSize());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvBack.setText("");
        tvTitle.setText("本地相册");
        list = new ArrayList<>();
        filePath = PhotosManager.onGetImages(ThumbnailActivity.this);
        trueFilePath = new ArrayList<>();
        // A path whose file does not exist when the activity starts is dropped here. If none
        // remain, the grid is simply empty.
        for (String path : filePath) {
            File file = new File(path);
            if (file.exists()) {
                trueFilePath.add(path);
            }
        }

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView photoImgCheck = (ImageView) view.findViewById(R.id.photo_img_check);
                ImageView photo_img_background = (ImageView) view.findViewById(R.id.photo_img_background);
                // On the first tap there is no previous cell, so the tapped cell becomes the
                // reference and the clearing branch below is skipped.
                if (oldView == null) {
                    oldView = view;
                    oldCheckView = photoImgCheck;
                    oldBackGroundView = photo_img_background;
                }
                // Tapping a different cell clears the previous cell's highlight and resets the
                // toggle, so at most one cell appears selected.
                if (oldView != view) {
                    oldView.setBackgroundColor(getResources().getColor(R.color.alltranslucent));
                    oldCheckView.setVisibility(View.GONE);
                    oldBackGroundView.setVisibility(View.GONE);
                    isCurrentOnclick = false;
                    oldView = view;
                    oldCheckView = photoImgCheck;
                    oldBackGroundView = photo_img_background;
                }
                // This toggles the selection. Tapping the selected cell again deselects it and
                // hides the bar. Any other tap marks the cell and stores its path and position.
                // Example: tap 3 selects 3, tap 3 again deselects it, and tap 5 clears 3's views
                // and selects 5.
                if (isCurrentOnclick == true) {
                    photoImgCheck.setVisibility(View.GONE);
                    photo_img_background.setVisibility(View.GONE);
                    view.setBackgroundColor(getResources().getColor(R.color.alltranslucent));
                    // The bar stays INVISIBLE and takes no taps, so Preview and Complete are only
                    // reachable while a cell is selected, even though selectedImgPath keeps its
                    // last value.
                    rlPreviewAndComplete.setVisibility(View.INVISIBLE);
                    isCurrentOnclick = false;
                } else {
                    photoImgCheck.setVisibility(View.VISIBLE);
                    photo_img_background.setVisibility(View.VISIBLE);
                    view.setBackgroundColor(getResources().getColor(R.color.translucent));
                    rlPreviewAndComplete.setVisibility(View.VISIBLE);
                    // The position maps to trueFilePath because the adapter shows that same list
                    // in the same order.
                    selectedImgPath = trueFilePath.get(position);
                    selectedImgIndex = position;
                    isCurrentOnclick = true;
                }
            }
        };

        mPhotoAdapter = new PhotoAdapter(this, mLruMemoryCache, trueFilePath, rlHeader);
        gridView.setAdapter(mPhotoAdapter);
        gridView.setOnItemClickListener(listener);

        tvPreview.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onPreview(v);
            }
        });
        tvComplete.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onComplete(v);
            }
        });
    }


    /**
     * 预览按钮点击事件
     *
     * @param view 预览按钮
     */
    public void onPreview(View view) {
        // The viewer receives the whole filtered list inside a Trans, plus the selected path and
        // index. All of them are wrapped in one Bundle under the extra "bundle", so the viewer
        // must read them back with these same keys.
        Intent intent = new Intent(this, ImageViewerActivity.class);
        Trans trans = new Trans();
        trans.setPathList(trueFilePath);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trans", trans);
        bundle.putString("path", selectedImgPath);
        bundle.putInt("index", selectedImgIndex);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 完成按钮点击事件
     *
     * @param view 完成按钮
     */
    public void onComplete(View view) {
        // The selected path is returned under the extra "path". setResult is called before finish
        // so the result reaches the activity that started this one for a result.
        Intent intent = new Intent(this, BaseApplication.getToSpecialActivity().getClass());
        //将图片的path传到上一个activity
        intent.putExtra("path", selectedImgPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
