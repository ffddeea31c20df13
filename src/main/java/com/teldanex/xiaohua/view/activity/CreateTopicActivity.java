/*
 * Screen for creating a topic: it gathers a name, a description, a cropped cover image and an
 * anonymous-posting choice, and passes the create action to CreateTopicPresenter, which is built
 * with this activity as its ICreateTopicView. The presenter reads inputs and shows dialogs and
 * results through the view methods here. A cover image comes from the camera or the gallery, and
 * both routes end in openCrop, which starts UCrop writing to the shared crop path. That crop file
 * is shown when the crop result returns and on every onStart, and it is deleted in onDestroy.
 * Opening the progress dialog also posts a 10-second timeout message to the Handler, and
 * showOnComplete cancels it.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.MyRoundImageView;
import com.teldanex.xiaohua.custom.galleryfinal.GalleryFinalConfig;
import com.teldanex.xiaohua.presenter.CreateTopicPresenter;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.PxdipUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICreateTopicView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

/**
 *创建话题
 */
public class CreateTopicActivity extends BaseActivity implements ICreateTopicView {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.et_topic_name)
    EditText etTopicName;
    @BindView(R.id.et_topic_descript)
    EditText etTopicDescript;
    @BindView(R.id.iv_hide_name_create)
    ImageView ivHideNameCreate;
    @BindView(R.id.tv_hide_name_info)
    TextView tvHideNameInfo;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;
    /**
     * A TextView that stands in as the description's placeholder; it is visible only while the
     * description is empty.
     */
    @BindView(R.id.et_topic_descript_hint)
    TextView et_topic_descript_hint;
    @BindView(R.id.bt_makesure_create)
    Button btMakesureCreate;
    @BindView(R.id.iv_topic_view)
    MyRoundImageView ivTopicView;
    @BindView(R.id.iv_hide_name_info)
    ImageView ivHideNameInfo;
    @BindView(R.id.iv_cancle_create)
    ImageView ivCancleCreate;
    @BindView(R.id.iv_cameral)
    ImageView ivCameral;
    /**
     * jinhao1 and jinhao2 frame the tvTopicName preview and are visible only while the name field
     * has text.
     */
    @BindView(R.id.jinhao1)
    TextView jinhao1;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.jinhao2)
    TextView jinhao2;

    private static final String TAG = "CreateTopicActivity";
    private CreateTopicPresenter createTopicPresenter;
    private DialogManager dialogManager;
    /**
     * Created on the first showOnLoading call and reused afterwards; onLoadComplete dismisses it.
     */
    private AlertDialog progressDialog;
    private DialogManager.OnLoadComplete onLoadComplete;
    private AlertDialog alertProgressBarDialog;
    /**
     * Tracks whether tvHideNameInfo is currently visible, so showHideNameInfo can toggle it.
     */
    private boolean info =false;
    private Bitmap bitmap;
    /**
     * Kept in step with statu by checkeStatus: true goes with statu 1 and false with statu 2.
     */
    private Boolean isHide=false;
    //是否是隐藏发布，1-隐藏 2-不隐藏
    private int statu=2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_topic);
        // Binding must follow setContentView so the ids resolve, and initData must follow binding
        // because initListener attaches listeners to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The presenter receives this activity as its view and reads all form state through the
        // ICreateTopicView methods.
        createTopicPresenter=new CreateTopicPresenter(this);
        dialogManager = new DialogManager(this);
        initListener();
    }

    @Override
    protected void onStart() {
        // decodeFile returns null when the crop file is missing or is not an image, so the camera
        // placeholder stays until a crop has been saved.
        Bitmap cropImg = BitmapFactory.decodeFile(PhotosManager.getCropImgPath());
        if(cropImg!=null){
            showTopicImg(cropImg);
        }
        super.onStart();
    }

    private void initListener() {
        ivTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTopicImg();
            }
        });
        ivHideNameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideNameInfo();
            }
        });

        btMakesureCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makesureCreate();
            }
        });
        ivCancleCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleCreate();
            }
        });

        ivHideNameCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkeStatus();
            }
        });

        etTopicDescript.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter and the placeholder swap visibility, so exactly one of them shows at
                // a time.
                if(s.length()>0){
                    tvLimitNum.setVisibility(View.VISIBLE);
                    et_topic_descript_hint.setVisibility(View.GONE);
                }else{
                    tvLimitNum.setVisibility(View.GONE);
                    et_topic_descript_hint.setVisibility(View.VISIBLE);
                }
                // For example, 37 typed characters show "37/100".
                tvLimitNum.setText(s.length()+"/"+"100");
                // This only shows a toast on each change at 100 characters or more; it does not
                // trim the text.
                if(s.length()>=100){
                    ToastUtils.showShort(CreateTopicActivity.this,"输入字数超过了100字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etTopicName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    // Mirrors the raw, untrimmed name into the preview line below the field.
                    tvTopicName.setText(String.valueOf(s));
                    jinhao1.setVisibility(View.VISIBLE);
                    jinhao2.setVisibility(View.VISIBLE);
                }else{
                    tvTopicName.setText("");
                    jinhao1.setVisibility(View.INVISIBLE);
                    jinhao2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 屏蔽回车键
        etTopicName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the event, so a hardware Enter key never inserts a line
                // break. IME actions that arrive with a null event are not consumed.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        etTopicDescript.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same Enter handling as the name field.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     *  添加话题图片
     */
    @Override
    public void addTopicImg() {
        alertSelectImgWay();
    }

    /**
     * 选择图片提供方式对话框
     */
    private void alertSelectImgWay() {
        dialogManager.alertSelectWay(new DialogManager.SelectWayCallback() {
            @Override
            public void takePhotos(AlertDialog dialog) {
                // The captured photo is picked up in onActivityResult, which sends it on to
                // openCrop.
                new PhotosManager(CreateTopicActivity.this).openCameral();
                dialog.dismiss();
            }

            @Override
            public void fromPhonePhotos(AlertDialog dialog) {
                openPhotos();
                dialog.dismiss();
            }

            @Override
            public void cancale(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 从本地打开图片上传
     */
    private void openPhotos() {
        int requestCode = GalleryFinal.getRequestCode();
        GalleryFinal.openGalleryMuti(requestCode, GalleryFinalConfig.getGalleryFinalConfig(1), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only results for the current GalleryFinal request code are handled.
                if (GalleryFinal.getRequestCode() == reqeustCode) {
                    if(resultList!=null){
                        // Only the first selected photo is used as the cover, and it is sent to
                        // cropping.
                        String photoPath = resultList.get(0).getPhotoPath();
                        openCrop(photoPath);
                    }
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtils.showLong(CreateTopicActivity.this,"图片获取异常，请重试!");
            }
        });
    }

    /**
     *  确认创建按钮点击
     */
    @Override
    public void makesureCreate() {
        // Validation and the create request are left to the presenter.
        createTopicPresenter.makesureCreate();
    }

    /**
     *  展示进度 dialog
     */
    @Override
    public void showProgressDialog() {
        dialogManager.alertJuHuaDialog(false);
        // Message 0 is the timeout. If showOnComplete does not remove it within 10 seconds, the
        // handler closes the loading dialog and shows a network toast.
        handler.sendEmptyMessageDelayed(0,10000);
    }

    /**
     *  取消创建，退出
     */
    @Override
    public void cancleCreate() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     *  获取新话题的名字
     */
    @Override
    public String getTopicName() {
        // Returns the trimmed text, so leading and trailing spaces are not sent; the field itself
        // keeps them.
        return etTopicName.getText().toString().trim();
    }

    /**
     *  获取新话题的描述
     */
    @Override
    public String getTopicDescript() {
        return etTopicDescript.getText().toString().trim();
    }

    @Override
    public Button getMakesureCreateBtn() {
        return btMakesureCreate;
    }

    @Override
    public ImageView getHideNameImageView() {
        return ivHideNameCreate;
    }

    /**
     * 没上传照片，让其上传
     */
    @Override
    public void showNoImgToUpload() {
        dialogManager.alertMessageOneDialog("您没有上传照片哦！", "立刻上传", true, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // The confirm button reopens the camera or gallery chooser instead of only closing
                // the message.
                alertSelectImgWay();
                dialog.dismiss();
            }
        });
    }

    /**
     * 话题名不合法时提示
     */
    @Override
    public void showTopicNameIllegal() {
        dialogManager.alertMessageOneDialog("话题名字规定在2-12字之间，\n请按要求填写。",
                "立即修改", true, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // Clears the rejected name so the user can type a new one.
                etTopicName.setText("");
                etTopicName.setFocusable(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * 话题描述不合法时提示
     */
    @Override
    public void showTopicDescriptIllegal() {
        dialogManager.alertMessageOneDialog("话题描述规定在5-100个字之间！",
                "立即修改", true, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // Clears the rejected description; its TextWatcher then brings back the
                // placeholder and hides the counter.
                etTopicDescript.setText("");
                etTopicDescript.setFocusable(true);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void checkeStatus() {
        // Each tap flips the checkbox icon and both flags together, so getStatu always matches the
        // icon shown.
        if(isHide==true){
            ivHideNameCreate.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.huikuang));
            isHide=false;
            statu=2;
        }else{
            ivHideNameCreate.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.huanggou));
            isHide=true;
            statu=1;
        }
    }

    @Override
    public void showTopicImg(Bitmap bitmap) {
        // Once a cover exists, the camera overlay is hidden so the image is fully visible.
        ivCameral.setVisibility(View.GONE);
        ivTopicView.setImageBitmap(bitmap);
    }

    @Override
    public int getStatu() {
        return statu ;
    }

    /**
     *   创建成功，进入话题详情界面
     */
    @Override
    public void onCreateSuccess(String topicId) {
        // The new topic's id and this class's TAG are passed as extras. finish afterwards removes
        // the form, so Back does not return to it.
        Intent intent = new Intent(CreateTopicActivity.this, TopicDetailActivity.class);
        intent.putExtra("from",TAG);
        intent.putExtra("topicId",topicId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showOnLoading(String key,double percent) {
       // Recreates the manager if it is null, so a progress update never dereferences null.
       if(dialogManager==null){
           dialogManager=new DialogManager(CreateTopicActivity.this);
       }

       // One callback is created and reused for every update; on completion it dismisses
       // progressDialog.
       if(onLoadComplete==null){
           onLoadComplete=new DialogManager.OnLoadComplete() {
               @Override
               public void complete(AlertDialog dialog) {
                   progressDialog.dismiss();
               }
           };
       }

        // The dialog is built only on the first call. Later calls just move its progress through
        // setProgress.
        if(progressDialog==null){
            progressDialog=dialogManager.alertProgressDialog(percent,true,onLoadComplete);
        }
        dialogManager.setProgress(percent,onLoadComplete);
    }

    @Override
    public void showOnComplete() {
        // Removing the pending timeout first stops the delayed network toast from firing after a
        // successful finish.
        handler.removeMessages(0);
        dialogManager.dissMissJuHuaDialog();
    }

    /**
     * 切换匿名说明的显示
     */
    private void showHideNameInfo() {
        if(info==true){
            tvHideNameInfo.setVisibility(View.INVISIBLE);
            info=false;
        }else{
            tvHideNameInfo.setVisibility(View.VISIBLE);
            info=true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        String path = null;
        // For a taken photo (request code 1), the image is read from the temp image path. For any
        // other code or a cancelled camera the path stays null.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            path = PhotosManager.getTempImgPath();
        }
        // A successful crop is read back from UCrop's output URI and shown as the cover.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            showTopicImg(BitmapUtils.getBitmapFromUri(this,resultUri));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error is read but not used; the user only sees a retry toast.
            UCrop.getError(data);
            ToastUtils.showLong(this,"图片解析出错，请重试!");
        }
        // Runs for every result, but path is non-null only after a successful camera capture. For
        // example, a camera OK sets the temp path and starts cropping, while the later UCrop
        // result leaves path null and nothing more happens.
        openCrop(path);
    }

    /**
     *  开启图片裁剪界面
     */
    private void openCrop(String path) {
        // A null or empty path is ignored.
        if (!TextUtils.isEmpty(path)) {
            // Decoding only checks that the file is a readable image; the decoded bitmap itself is
            // not used later.
            Bitmap bitmapCrop = BitmapFactory.decodeFile(path);
            if (bitmapCrop != null) {
                Uri uri = Uri.fromFile(new File(path));
                // The crop is written to the shared crop path, which onStart reads and onDestroy
                // deletes.
                Uri cropUri = Uri.fromFile(new File(PhotosManager.getCropImgPath()));
                // The crop box is locked to 16:9, and the output is capped at 280 by 200 dp,
                // converted to pixels.
                UCrop uCrop = UCrop.of(uri, cropUri)
                        .withAspectRatio(16, 9)
                        .withMaxResultSize(PxdipUtils.dip2px(this, 280), PxdipUtils.dip2px(this, 200));
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(ActivityCompat.getColor(this, R.color.color_white));
                options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.color_black));
                options.setStatusBarColor(ActivityCompat.getColor(this, R.color.color_black));
                uCrop.withOptions(options);
                // UCrop returns its result to onActivityResult with UCrop.REQUEST_CROP.
                uCrop.start(this);
            }
        }

    }

    /**
     *       网络请求超时处理
     */
    Handler handler =new Handler(){
        // Created on the UI thread during field initialization, so handleMessage runs on the main
        // thread. Any message is treated as a timeout, and only message 0 is ever sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(dialogManager!=null){
                dialogManager.dissMissJuHuaDialog();
                ToastUtils.showLong(CreateTopicActivity.this,"网络不给力,请稍后再试!");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Deleting the crop file keeps the next screen's onStart from showing this session's image
        // as its cover.
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        super.onDestroy();
    }
}
