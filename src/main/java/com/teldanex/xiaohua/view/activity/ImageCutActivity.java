/*
 * Shows a picture from the path in the imgPath extra in a crop view, then saves the cropped area
 * and returns to the calling screen. The from extra is read once and used twice: it sets the crop
 * frame type when loading and picks which activity to open after the save finishes. Loading
 * decodes the file in two passes with a computed sample size, scales the result and rotates it by
 * its EXIF orientation before handing it to the crop view.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.MyClipView;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.ScreenUtils;

public class ImageCutActivity extends BaseActivity {

    @BindView(R.id.img_cut)
    MyClipView imgCut;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_canle)
    TextView tvCanle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Caller marker from the intent; it is compared against fixed activity names for both the crop
     * type and the return target.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imgcut);
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        //原始路径
        String imgPath = getIntent().getStringExtra("imgPath");
        //来自那个界面的标识
        from = getIntent().getStringExtra("from");
        //设置图片裁减框的高宽比例
        if ("CompleteInfoActivity".equals(from)) {
            // Type 0 for CompleteInfoActivity and type 1 for CreateTopicActivity and
            // EditCommentsActivity; any other from value leaves the crop view's type unset.
            imgCut.setType(0);
        } else if ("CreateTopicActivity".equals(from)) {
            imgCut.setType(1);
        } else if ("EditCommentsActivity".equals(from)) {
            imgCut.setType(1);
        }
        //解码并缩放原始图片
        if (!TextUtils.isEmpty(imgPath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode only fills the image bounds into opts, which computeSampleSize then
            // uses; the second decode loads pixels at that sample size.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);
            //>1M
            opts.inSampleSize = BitmapUtils.computeSampleSize(opts, -1, 1048576);
            opts.inJustDecodeBounds = false;
            try {
                // 获取Bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
                // Scaling runs before rotation, so the width passed here applies to the unrotated
                // image.
                bitmap = BitmapUtils.zoomImgWidth(bitmap, ScreenUtils.getScreenWidth(ImageCutActivity.this), 800);
                ExifInterface exf = new ExifInterface(imgPath);
                if (exf != null) {
                    // 获取图片的旋转信息
                    int ori = exf
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);
                    int digree = 0;
                    // Only the three rotated orientations give an angle; for ORIENTATION_ROTATE_90
                    // the angle is 90, and rotating an 800 by 600 bitmap gives 600 by 800.
                    // Mirrored or undefined values leave it at 0 and no copy is made.
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            digree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            digree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            digree = 270;
                            break;
                    }

                    if (digree != 0) {
                        // 旋转Bitmap
                        Matrix m = new Matrix();
                        m.postRotate(digree);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), m, true);
                    }
                    // The image and setupView are applied only after orientation is handled, so
                    // the crop view is set up on the final bitmap; if decoding or reading EXIF
                    // throws, only the message is logged and the view gets no image.
                    imgCut.setImageBitmap(bitmap);
                    imgCut.setupView();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        tvCanle.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });

        tvSave.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Navigation and finish happen in saveBitmap's onComplete callback rather than
                // after this call, so the next screen is opened only once the save reports
                // completion.
                final Bitmap bitmap = imgCut.onClip();
                BitmapUtils.saveBitmap(bitmap, PhotosManager.getCropImgPath(), new BitmapUtils.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent();
                        if ("CompleteInfoActivity".equals(from)) { //跳转原来的界面
                            intent.setClass(ImageCutActivity.this, CompleteInfoActivity.class);
                        } else if ("CreateTopicActivity".equals(from)) {
                            intent.setClass(ImageCutActivity.this, CreateTopicActivity.class);
                        }

                        // No class is set for EditCommentsActivity or an unknown caller, so the
                        // component stays null and the screen just finishes.
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                        finish();
                    }
                });
            }
        });
    }

}
