/*
 * Screen for writing a comment on a topic, with text, an emoji panel, #topic# tags and attached
 * images. onCreate binds the views, and initData wires the listeners, the image grid and the
 * keyboard watcher, then runs the start action named by the intent. Images from the camera or
 * gallery go into imgsPathList for display, and compressed copies are saved asynchronously into
 * pathList for upload; removals drop the same index from both lists. Sending hands the text and
 * pathList to EditCommentsPresenter, which reports back through showSendSuccess, showLoading and
 * showOnComplete. isEmojiClick is shared by the emoji toggle and the keyboard listener to decide
 * whether the panel shows.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.custom.galleryfinal.GalleryFinalConfig;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.presenter.EditCommentsPresenter;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.utils.UIManager;
import com.teldanex.xiaohua.view.Fragment.EmotionFragment;
import com.teldanex.xiaohua.view.IEditCommentsView;

import java.util.ArrayList;
import java.util.List;

public class EditCommentsActivity extends BaseActivity implements IEditCommentsView,
        View.OnTouchListener {

    private static final String TAG = "EditCommentsActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.gv_edit_imgs)
    GridView gvEditImgs;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_navigate)
    LinearLayout llNavigate;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;
    @BindView(R.id.post_emotion_content)
    FrameLayout postEmotionContent;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.fl_comments)
    FrameLayout flComments;
    /**
     * Image paths as picked or shot. This is the same list instance that backs the grid through
     * MyAdapter, and its size decides in sendComments whether images are sent.
     */
    private List<String> imgsPathList;
    /**
     * True while emoji mode is on. The keyboard visibility listener reads it to decide whether the
     * panel stays visible after the keyboard closes.
     */
    private boolean isEmojiClick = false;
    /**
     * Paths of the compressed JPEG copies that are actually uploaded. It is filled by asynchronous
     * save callbacks, so it can lag behind imgsPathList or be shorter than it, and removals check
     * its size first.
     */
    private List<String> pathList;
    private String topicId;
    private EditCommentsPresenter editCommentsPresenter;
    private DialogManager dialogManager;
    private MyAdapter myAdapter;
    private AlertDialog alertProgressBarDialog;
    /**
     * Fires 20 seconds after an image send starts (see sendComments) unless the server answered
     * first. It closes the waiting spinner and shows a network-failure toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogManager != null) {
                dialogManager.dissMissJuHuaDialog();
                ToastUtils.showLong(EditCommentsActivity.this, "网络不给力,请稍后再试!");
            }
        }
    };
    private AlertDialog progressDialog;
    private DialogManager.OnLoadComplete onLoadComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comments);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("取消");
        tvGo.setText("发送");
        // Send starts disabled; the text watcher below enables it once the field holds at least
        // one character.
        tvGo.setClickable(false);
        editCommentsPresenter = new EditCommentsPresenter(this);
        dialogManager = new DialogManager(this);
        // This topicId from the launching intent is passed to the presenter with every send.
        topicId = getIntent().getStringExtra("topicId");
        String topicTitle = getIntent().getStringExtra("topicTitle");
        tvTitle.setText(topicTitle);
        tvTitle.setTextColor(getResources().getColor(R.color.color_tv_3b));
        initListener();
        initEmojiFragment();
        imgsPathList = new ArrayList<>();
        pathList = new ArrayList<>();
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length above zero enables the button, including whitespace only;
                // sendComments later trims the text and does nothing for blank input. The counter
                // shows, for example, 12/500 for twelve characters.
                if (s.length() > 0) {
                    tvGo.setTextColor(EditCommentsActivity.this.getResources().getColor(R.color.color_yellow));
                    tvGo.setClickable(true);
                } else {
                    tvGo.setTextColor(EditCommentsActivity.this.getResources().getColor(R.color.color_tv_b7));
                    tvGo.setClickable(false);
                }
                tvLimitNum.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivAddImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertSelectPhotos();
            }
        });
        // The adapter holds the same list object as imgsPathList, so every add or remove on
        // imgsPathList shows up after notifyDataSetChanged.
        myAdapter = new MyAdapter(imgsPathList);
        gvEditImgs.setAdapter(myAdapter);
        gvEditImgs.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                alertDeleteDialog(position);
                return false;
            }
        });

        setKeyboardVisibilityListener(
                new OnKeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean visible) {
                        // When the keyboard shows, the panel is always hidden. When it hides, the
                        // panel is shown only in emoji mode; otherwise it is set visible and then
                        // immediately hidden again, so it ends up gone.
                        if (visible) {
                            postEmotionContent.setVisibility(View.GONE);
                        } else {
                            postEmotionContent.setVisibility(View.VISIBLE);
                            if (!isEmojiClick) {
                                //点击空白区域 表情框隐藏 某个编辑框也没有焦点
                                postEmotionContent.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // This runs last, after the listeners, lists and adapter exist, because the chosen action
        // may open the photo picker or toggle the emoji panel.
        direction();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // This lets a scrollable comment field scroll itself. While the field can scroll
        // vertically, the parent is asked not to take the gesture, and that request is released on
        // ACTION_UP. Returning false keeps normal EditText handling.
        if (view.getId() == R.id.et_comments) {
            UIManager uiManager = new UIManager(this);
            if (uiManager.canVerticalScroll(etComments)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void direction() {
        // The launching intent's flag extra picks an action to run at start: topic search, image
        // picking or the emoji panel. Any other value, or no value, does nothing.
        if ("searchTopic".equals(getIntent().getStringExtra("flag"))) {
            //搜索话题
            searchTopic();
        } else if ("selectImg".equals(getIntent().getStringExtra("flag"))) {
            //插入图片
            uploadImg();
        } else if ("selectEmoji".equals(getIntent().getStringExtra("flag"))) {
            etComments.clearFocus();
            selectEmoji();
        }
    }

    private void initEmojiFragment() {
        EmotionFragment emotionFragment = new EmotionFragment();
        // The emoji picker fragment goes into the post_emotion_content container, whose visibility
        // is switched by the emoji toggle and the keyboard listener.
        getSupportFragmentManager().beginTransaction().add(R.id.post_emotion_content, emotionFragment).commit();
    }

    private void alertDeleteDialog(final int position) {
        dialogManager.alertMessageDialog("要删除该图片吗?", "删除", "不删除", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // The same index is removed from both lists. pathList is size-checked first
                // because its asynchronous saves may not have reached that index yet.
                imgsPathList.remove(position);
                if (position < pathList.size()) {
                    pathList.remove(position);
                }
                BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                myAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void alertSelectPhotos() {
        dialogManager.alertSelectWay(new DialogManager.SelectWayCallback() {
            @Override
            public void takePhotos(AlertDialog alertDialog) {
                // onActivityResult handles request code 1 by reading PhotosManager's temp image
                // path.
                new PhotosManager(EditCommentsActivity.this).openCameral();
                alertDialog.dismiss();
            }

            @Override
            public void fromPhonePhotos(AlertDialog alertDialog) {
                openPhotos();
                alertDialog.dismiss();
            }

            @Override
            public void cancale(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    private void openPhotos() {
        GalleryFinal.openGalleryMuti(GalleryFinal.getRequestCode(),
                GalleryFinalConfig.getGalleryFinalConfig(9),
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode,
                                                 List<PhotoInfo> resultList) {
                        // Results are used only when the request code matches GalleryFinal's
                        // current code; a null result list changes nothing.
                        if (GalleryFinal.getRequestCode() == reqeustCode) {
                            if (resultList != null) {
                                for (PhotoInfo photoInfo : resultList) {
                                    imgsPathList.add(photoInfo.getPhotoPath());
                                }
                                // pathList is rebuilt from scratch. Every entry of imgsPathList,
                                // old and new, is decoded and saved again as a compressed copy, so
                                // earlier copies are replaced rather than duplicated in the list.
                                pathList.clear();
                                BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                                myAdapter.notifyDataSetChanged();
                                //压缩
                                for (int i = 0; i < imgsPathList.size(); i++) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgsPathList.get(i));
                                    // The index suffix keeps names distinct within one batch; for
                                    // example, the third image gets cache dir + _cropimg_ + millis
                                    // + _2.jpg. Each path is added only in its save callback, so
                                    // pathList follows the order in which the saves complete.
                                    final String path = Cache.getImageCacheDir() + "_cropimg_" + System.currentTimeMillis() + "_" + i + ".jpg";
                                    BitmapUtils.saveBitmap(bitmap, path, new BitmapUtils.OnCompleteListener() {
                                        @Override
                                        public void onComplete() {
                                            pathList.add(path);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        ToastUtils.showLong(EditCommentsActivity.this, "图片获取异常，请重试!");
                    }
                });
    }

    private void initListener() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTopic();
            }
        });
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImg();
            }
        });
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectEmoji();
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComments();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public TextView getSendCommentsTv() {
        return tvGo;
    }

    @Override
    public void sendComments() {
        // The text is trimmed before the check, so a comment of only whitespace sends nothing.
        String coments = etComments.getText().toString().trim();
        if (!TextUtils.isEmpty(coments)) {
            // With no images, the presenter gets an empty string as the image argument. With
            // images, it gets pathList, which holds the compressed copies and not the original
            // paths.
            if (imgsPathList.size() == 0) {
                //发帖子
                editCommentsPresenter.sendComments(topicId, coments, "");
            } else {
                //发表带图片的轮圈
                dialogManager.alertJuHuaDialog(false);
                // Message 0 arms the timeout that handler processes; showSendSuccess removes it if
                // the answer comes first.
                handler.sendEmptyMessageDelayed(0, 20000);
                editCommentsPresenter.sendCommentsAndImgs(topicId, coments, pathList);
            }
        }
    }

    @Override
    public void showSendSuccess(AddComments1BackInfo data) {
        ToastUtils.showShort(this, data.getMessage());
        handler.removeMessages(0);
        dialogManager.dissMissJuHuaDialog();
        // The toast and spinner close for any answer, but the screen closes only when the status
        // is 0.
        if (data.getStatus() == 0) {
            finish();
        }
    }

    @Override
    public void showLoading(String key, double percent) {
        // dialogManager, the completion callback and the progress dialog are each created only
        // when still null. Later calls only push the new percent to the same dialog.
        if (dialogManager == null) {
            dialogManager = new DialogManager(EditCommentsActivity.this);
        }
        if (onLoadComplete == null) {
            onLoadComplete = new DialogManager.OnLoadComplete() {
                @Override
                public void complete(AlertDialog dialog) {
                    // This dismisses the progressDialog field, which the first showLoading call
                    // sets.
                    progressDialog.dismiss();
                }
            };
        }
        if (progressDialog == null) {
            progressDialog = dialogManager.alertProgressDialog(percent, true, onLoadComplete);
        }
        dialogManager.setProgress(percent, onLoadComplete);
    }

    @Override
    public void showOnComplete() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 搜索话题
     */
    @Override
    public void searchTopic() {
        //搜索话题
        Intent intent = new Intent(this, SearchTopicActivity.class);
        // Request code 3 sends the chosen topic back to onActivityResult, which inserts it as a
        // coloured #title# tag.
        startActivityForResult(intent, 3);
    }

    /**
     * 插入图片
     */
    @Override
    public void uploadImg() {
        //插入图片
        ivAddImg.setVisibility(View.VISIBLE);
        // The add-image button and the image container are made visible before the source picker
        // opens.
        flComments.setVisibility(View.VISIBLE);
        alertSelectPhotos();
    }

    /**
     * 插入表情
     */
    @Override
    public void selectEmoji() {
        // Turning emoji mode on hides the keyboard and shows the panel; turning it off flips the
        // keyboard back and hides the panel.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isEmojiClick) {
            isEmojiClick = true;
            imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);
            postEmotionContent.setVisibility(View.VISIBLE);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.jianpan));
        } else {
            isEmojiClick = false;
            postEmotionContent.setVisibility(View.GONE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        }
    }

    /**
     * 键盘隐藏监听
     *
     * @param onKeyboardVisibilityListener
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        // The layout listener watches the activity's root content view and re-measures the visible
        // window area on every layout pass.
        final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private boolean alreadyOpen;
            private final int defaultKeyboardHeightDP = 100;
            // The threshold in dp is 100, plus 48 from Lollipop on, which gives 148 dp there.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // heightDiff is the root height minus the visible frame height. For example, at
                // density 3 the 148 dp threshold is 444 px; a 1920 px root with a 1100 px visible
                // frame gives 820, so the keyboard counts as shown.
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // alreadyOpen makes the callback fire only when the state changes between shown
                // and hidden, not on every layout pass.
                if (isShown == alreadyOpen) {
                    return;
                }
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }

        });
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, the camera picture at the temp path is saved as a compressed cache
        // copy, and nothing happens if it cannot be decoded. Once the copy is saved, the temp file
        // is deleted and the copy's path goes into both lists, so display and upload use one path.
        if (requestCode == 1) {
            Bitmap bitmap = BitmapFactory.decodeFile(PhotosManager.getTempImgPath());
            if (bitmap != null) {
                final String path = Cache.getImageCacheDir() + "_cropimg_" + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveBitmap(bitmap, path, new BitmapUtils.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        PhotosManager.deleteImg(PhotosManager.getTempImgPath());
                        imgsPathList.add(path);
                        pathList.add(path);
                        BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                        myAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (requestCode == 3) {
            // For request code 3, a null intent adds nothing.
            if (data != null) {
                data.getStringExtra("topicId");
                // The title becomes a coloured tag; for example, title abc gives #abc#, coloured
                // over all 5 characters. It is inserted at the cursor, or appended when the cursor
                // is unset or at or past the end.
                String topicTitle = "#" + data.getStringExtra("topicTitle") + "#";
                SpannableStringBuilder ssb = new SpannableStringBuilder(topicTitle);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_tv_5f88ff));
                ssb.setSpan(foregroundColorSpan, 0, topicTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int psition = etComments.getSelectionStart();
                Editable edit = etComments.getEditableText();
                if (psition >= 0 && psition < edit.length()) {
                    edit.insert(psition, ssb);
                } else {
                    edit.append(ssb);
                }
            }
        }
    }

    public class MyAdapter extends BaseAdapter {
        /**
         * This is the same list object as imgsPathList, passed in by initData.
         */
        private List<String> mList;

        public MyAdapter(List<String> imgPathList) {
            mList = imgPathList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            GridViewHolder viewHolder;
            // Recycled rows reuse the holder stored in the view tag; new rows inflate the layout
            // and bind a new holder.
            if (view == null) {
                view = View.inflate(BaseApplication.getContext(), R.layout.item_gridview_with_delete, null);
                viewHolder = new GridViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (GridViewHolder) view.getTag();
            }
            final GridViewHolder holder = viewHolder;
            // The image is read from imgsPathList at this row's position and loaded
            // asynchronously. The resulting bitmap is applied on the UI thread.
            BitmapUtils.loadBigBitmap(imgsPathList.get(position), new BitmapUtils.OnLoadListener() {
                @Override
                public void onLoadComplete(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.ivItemGridview.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    });
                }
            });
            // The delete listener is replaced on every bind, so it removes the row's current
            // position.
            holder.iv_delete_pic.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    imgsPathList.remove(position);
                    // pathList may be shorter (filled asynchronously)
                    if (position < pathList.size()) {
                        pathList.remove(position);
                    }
                    BitmapUtils.setListViewHeightBasedOnChildren(gvEditImgs, 4);
                    myAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class GridViewHolder {
            @BindView(R.id.photo_img_re)
            ImageView ivItemGridview;
            @BindView(R.id.iv_delete_pic)
            ImageView iv_delete_pic;

            /**
             * Butter Knife fills the two image fields through the GridViewHolder binding.
             */
            public GridViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
