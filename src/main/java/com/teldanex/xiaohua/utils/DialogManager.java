/*
 * Builds and shows the app's dialogs and one popup menu. Each method inflates a layout resource,
 * wires its clickable views to a caller-supplied callback interface, and either returns the dialog
 * or hands it only to those callbacks. Button callbacks receive the dialog itself, so the caller
 * decides when it closes; only the image viewers, the personal-info close button and the popup
 * dismiss themselves. Two dialogs keep state in fields: the percent dialog, whose text setProgress
 * updates later, and the spinning loader, which dissMissJuHuaDialog tears down.
 * alertProgressDialog must therefore run before setProgress, and alertJuHuaDialog before
 * dissMissJuHuaDialog.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.RelationTopicsAdapter;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.view.activity.TopicDetailActivity;

public class DialogManager {
    /**
     * Used by every builder to inflate layouts, read drawables and convert dp sizes, and by
     * alertPersonalDialog to start an activity; getFullScreenDialog additionally casts it to
     * Activity.
     */
    private Context context;
    /**
     * Set only by alertProgressDialog; setProgress writes into it, so it needs that method to have
     * run first.
     */
    private TextView tv_progress;
    /**
     * Kept with juhuaDialog so dissMissJuHuaDialog can stop the animation started on this view.
     */
    private ImageView iv_juhua;
    /**
     * Handed to OnLoadComplete by setProgress; replaced on each alertProgressDialog call.
     */
    private AlertDialog progressDialog;
    /**
     * Each alertJuHuaDialog call overwrites this, so only the most recently shown loader can be
     * closed through dissMissJuHuaDialog.
     */
    private AlertDialog juhuaDialog;

    public DialogManager(Context context) {
        this.context = context;
    }


    /**
     * 分享功能
     */
    public interface OnShareCallback {
        void shareToPengYouQuan(AlertDialog dialog);

        void shareToQQ(AlertDialog dialog);

        void shareToWechat(AlertDialog dialog);

        void shareToWeiBo(AlertDialog dialog);
    }

    /**
     * Inflates the share layout, routes each of its three image views to its matching callback
     * method, shows the dialog and returns it so the caller can also dismiss it directly.
     */
    public AlertDialog alertShareDialog(boolean cancleable, final OnShareCallback onShareCallback) {

        // Declared final so the click listeners below can capture it and pass it to the callback.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_share, null);
        ImageView share_to_qq = (ImageView) view.findViewById(R.id.share_to_qq);
        ImageView share_to_pengyouquan = (ImageView) view.findViewById(R.id.share_to_pengyouquan);
        ImageView share_to_wechat = (ImageView) view.findViewById(R.id.share_to_wechat);
        share_to_qq.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onShareCallback.shareToQQ(dialog);
            }
        });
        share_to_pengyouquan.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onShareCallback.shareToPengYouQuan(dialog);
            }
        });
        share_to_wechat.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onShareCallback.shareToWechat(dialog);
            }
        });
        // The view is attached with setView before show(), so it sits inside the standard
        // AlertDialog frame.
        dialog.setView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 进度条加载框
     */
    public AlertDialog alertProgressBarDialog(boolean cancleable) {

        AlertDialog progressbarDialog = new AlertDialog.Builder(context).create();
        progressbarDialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_progressbar, null);
        // show() runs first so the window exists and its attributes can be resized; setting the
        // content on the window afterwards replaces the layout the AlertDialog installs when it is
        // first shown.
        progressbarDialog.show();
        Window window = progressbarDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxdipUtils.dip2px(context, 150);
        lp.height = PxdipUtils.dip2px(context, 150);
        window.setAttributes(lp);
        window.setContentView(view);
        return progressbarDialog;
    }

    /**
     * 进度提示框
     */
    public interface OnLoadComplete {
        void complete(AlertDialog dialog);
    }

    /**
     * Creates and stores the dialog and its text view, writes the starting percent through
     * setProgress, then shows it. If the starting percent is already 0.9 or more, onLoadComplete
     * fires before show() is reached.
     */
    public AlertDialog alertProgressDialog(Double percent, boolean cancleable, OnLoadComplete onLoadComplete) {

        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_simple_message, null);
        tv_progress = (TextView) view.findViewById(R.id.tv_message);
        setProgress(percent, onLoadComplete);
        progressDialog.setView(view);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Turns a fraction into a whole-number percent by truncation: 0.456 becomes 45.6, then 45,
     * shown as "45%". Any call with a fraction of 0.9 or more invokes complete again, so a caller
     * that keeps reporting progress past that point gets repeated completions.
     */
    public void setProgress(Double percent, OnLoadComplete onLoadComplete) {
        String percentText = String.valueOf((int) (percent * 100));
        tv_progress.setText(percentText + "%");
        if (percent >= 0.9) {
            onLoadComplete.complete(progressDialog);
        }
    }

    /**
     * Message-only dialog with no buttons; unless cancelable is true, it stays until the caller
     * dismisses the returned dialog. Uses the same layout as the percent dialog.
     */
    public AlertDialog alertSimpleMsgDialog(String message, boolean cancleable) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_simple_message, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        dialog.setView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 简单提示框
     */
    public AlertDialog alertSimpleMsgDialog(String message) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_simple_message, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        dialog.setView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 消息提示框：one 状态
     */
    public interface MessageDialogcOneCallback {
        /**
         * The dialogs in this class always pass 0 as which.
         */
        void onPositive(DialogInterface dialog, int which);
    }

    /**
     * Returns nothing, so the dialog is reachable only through the callback's dialog argument,
     * where the caller dismisses it.
     */
    public void alertMessageOneDialog(String message, String positiveText, boolean cancleable, final MessageDialogcOneCallback messageDialogcOneCallback) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_message_one, null);
        Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        bt_positive.setText(positiveText);
        bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                messageDialogcOneCallback.onPositive(dialog, 0);
            }
        });

        dialog.setView(view);
        dialog.show();
    }


    /**
     * 消息提示框
     */
    public interface MessageDialogcCallback {
        void onPositive(DialogInterface dialog, int which);

        void onNegative(DialogInterface dialog, int which);
    }

    /**
     * Never cancelable: the dialog closes only when a callback dismisses it. Both buttons pass 0
     * as which, so the implementer tells them apart by which method was called, not by that
     * argument.
     */
    public void alertMessageDialog(String message, String positiveText, String negativeText, final MessageDialogcCallback messageDialogcCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        // Shown before the layout is built because the content is placed straight into the window
        // below, which must exist and replaces the default AlertDialog layout once shown.
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_message, null);
        Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
        Button bt_negative = (Button) view.findViewById(R.id.bt_negative);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        bt_positive.setText(positiveText);
        bt_negative.setText(negativeText);
        bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                messageDialogcCallback.onPositive(dialog, 0);
            }
        });

        bt_negative.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                messageDialogcCallback.onNegative(dialog, 0);
            }
        });
        Window window = dialog.getWindow();
        // Gives the window the white background drawable in place of the default dialog frame,
        // then installs the custom view.
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_white));
        window.setContentView(view);

    }

    /******
     * 删除消息提示框
     */
    public void alertDeleteTopicDialog(boolean canclable,
                                       String line1Text,
                                       String line2Text,
                                       String positiveText,
                                       String negativeText,
                                       final MessageDialogcCallback messageDialogcCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(canclable);
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_delete_topic, null);
        Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
        Button bt_negative = (Button) view.findViewById(R.id.bt_negative);
        TextView tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
        TextView tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        tv_line1.setText(line1Text);
        tv_line2.setText(line2Text);
        bt_positive.setText(positiveText);
        bt_negative.setText(negativeText);
        bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                messageDialogcCallback.onPositive(dialog, 0);
            }
        });

        bt_negative.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                messageDialogcCallback.onNegative(dialog, 0);
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_white));
        window.setContentView(view);
    }

    /**
     * 看大图
     */
    public void alertImgDialog(Bitmap bitmap) {
        final AlertDialog dialog = getFullScreenDialog(1.0f);
        View view = View.inflate(context, R.layout.dialog_pure_mode, null);
        ImageView ivPureMode = (ImageView) view.findViewById(R.id.iv_pure_mode);
        ivPureMode.setImageBitmap(bitmap);
        ivPureMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The helper has already shown the dialog, so the content is set directly on its live
        // window.
        dialog.getWindow().setContentView(view);
    }

    @NonNull
    private AlertDialog getFullScreenDialog(float trans) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(false);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.alpha = trans;
        lp.width = display.getWidth(); //设置宽度
        lp.height = display.getHeight(); //设置高度
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Same viewer as the bitmap overload, but the image is fetched from path by ImageLoaderManager
     * into the view.
     */
    public void alertImgDialog(String path) {
        final AlertDialog dialog = getFullScreenDialog(1.0f);
        View view = View.inflate(context, R.layout.dialog_pure_mode, null);
        ImageView ivPureMode = (ImageView) view.findViewById(R.id.iv_pure_mode);
        ImageLoaderManager.displayImage(path, ivPureMode);
        ivPureMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setContentView(view);
    }

    /***
     * 选择头像 dialog
     */
    public interface SelectWayCallback {
        void takePhotos(AlertDialog dialog);

        void fromPhonePhotos(AlertDialog dialog);

        void cancale(AlertDialog dialog);
    }

    /**
     * Bottom-anchored, non-cancelable chooser with three options; the cancel option is routed to
     * cancale, so the caller must dismiss the dialog there as well as in the other two.
     */
    public void alertSelectWay(final SelectWayCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_select_userimg_way, null);
        TextView bt_take_photo = (TextView) view.findViewById(R.id.bt_take_photo);
        TextView bt_phone_photos = (TextView) view.findViewById(R.id.bt_phone_photos);
        TextView bt_cancle = (TextView) view.findViewById(R.id.bt_cancle);

        bt_take_photo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                callback.takePhotos(dialog);
            }
        });
        bt_phone_photos.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                callback.fromPhonePhotos(dialog);
            }
        });

        bt_cancle.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                callback.cancale(dialog);
            }
        });
        dialog.setView(view);
        // Gravity is set before show() so the dialog first appears pinned to the bottom edge,
        // horizontally centred.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
    }

    /**
     * 话题更多
     */
    public interface MoreCallback {
        void onClickCreate(View v);

        void onClickShare(View v);

        void onClickReport(View v);
    }

    /**
     * Shows a 200 by 82 dp popup under anchor v. For a creator, the first row is relabelled to
     * topic management with a matching icon and the report row is hidden; otherwise the create row
     * and its divider are hidden. v is made visible while the popup is up and invisible when it
     * closes, and the popup is returned so the caller can dismiss it.
     */
    public PopupWindow alertMoreDialog(View v, Boolean isCreator, final MoreCallback callback) {
        View inflate = View.inflate(context, R.layout.dialog_more, null);
        TextView tvCreateTopic = (TextView) inflate.findViewById(R.id.tv_create_topic);
        TextView tv_share = (TextView) inflate.findViewById(R.id.tv_share);
        TextView tv_report = (TextView) inflate.findViewById(R.id.tv_report);
        ImageView iv_topic_manage = (ImageView) inflate.findViewById(R.id.iv_topic_manage);
        ImageView iv_line1 = (ImageView) inflate.findViewById(R.id.iv_line1);
        LinearLayout ll_report_topic = (LinearLayout) inflate.findViewById(R.id.ll_report_topic);
        LinearLayout ll_create_topic = (LinearLayout) inflate.findViewById(R.id.ll_create_topic);

        if (isCreator) {
            tvCreateTopic.setText("管理话题");
            iv_topic_manage.setBackground(context.getResources().getDrawable(R.drawable.huatiguanliicon));
            ll_report_topic.setVisibility(View.GONE);
        } else {
            ll_create_topic.setVisibility(View.GONE);
            iv_line1.setVisibility(View.GONE);
        }

        final PopupWindow popupWindow = new PopupWindow(inflate, PxdipUtils.dip2px(context, 200), PxdipUtils.dip2px(context, 82));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_back_pop));
        // With a background drawable set, touches outside close the popup, which runs the dismiss
        // listener below and hides v.
        popupWindow.setOutsideTouchable(true);
        v.setVisibility(View.VISIBLE);
        // The x offset shifts the popup left by half its width: if dip2px yields 400 for 200 dp,
        // the offset is -200. The y offset is a raw -4 pixels.
        popupWindow.showAsDropDown(v, -PxdipUtils.dip2px(context, 200) / 2, -4);
        tvCreateTopic.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View vv) {
                // Dismissed before the callback runs, so the popup is gone and the anchor hidden
                // by the time the caller acts.
                popupWindow.dismiss();
                callback.onClickCreate(vv);
            }
        });
        tv_share.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View vv) {
                popupWindow.dismiss();
                callback.onClickShare(vv);
            }
        });
        tv_report.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View vv) {
                popupWindow.dismiss();
                callback.onClickReport(vv);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setVisibility(View.INVISIBLE);
            }
        });
        return popupWindow;
    }


    /**
     * 话题管理
     */
    public interface TopicManageCallback {
        void onClickToTop(AlertDialog dialog);

        void onClickDelate(AlertDialog dialog);

        void onClickCancle(AlertDialog dialog);
    }

    /**
     * Reuses the avatar-choice layout, relabelling its first two rows as pin to top and delete.
     * manage_flag 0 shows the pin row and 1 hides it; any other value leaves the row as the layout
     * defines it.
     */
    public void alertTopicManageDialog(final TopicManageCallback topicManageCallback, int manage_flag) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_select_userimg_way, null);
        TextView btTakePhoto = (TextView) view.findViewById(R.id.bt_take_photo);
        TextView btPhonePhotos = (TextView) view.findViewById(R.id.bt_phone_photos);
        TextView btCancle = (TextView) view.findViewById(R.id.bt_cancle);
        btTakePhoto.setText("置顶");
        btPhonePhotos.setText("删除");
        if (manage_flag == 0) {
            btTakePhoto.setVisibility(View.VISIBLE);
        } else if (manage_flag == 1) {
            btTakePhoto.setVisibility(View.GONE);
        }
        btTakePhoto.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                topicManageCallback.onClickToTop(dialog);
            }
        });
        btPhonePhotos.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                topicManageCallback.onClickDelate(dialog);
            }
        });

        btCancle.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                topicManageCallback.onClickCancle(dialog);
            }
        });
        dialog.setView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();


    }


    /**
     * 举报
     */
    public interface OnClickReportCallback {
        void onClickSeQing(AlertDialog dialog);

        void onClickLaJi(AlertDialog dialog);

        void onClickWeiFa(AlertDialog dialog);

        void onClickGongJi(AlertDialog dialog);

        void onClickBuShi(AlertDialog dialog);

        void onClickCancle(AlertDialog dialog);
    }

    /**
     * Bottom-anchored, non-cancelable list of five report reasons plus cancel, each routed to its
     * own callback method with the dialog so the caller dismisses it after acting.
     */
    public void alertReportDialog(final OnClickReportCallback onClickReportCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_report, null);
        TextView bt_seqing = (TextView) view.findViewById(R.id.bt_seqing);
        TextView bt_laji = (TextView) view.findViewById(R.id.bt_laji);
        TextView bt_weifa = (TextView) view.findViewById(R.id.bt_weifa);
        TextView bt_gongji_ = (TextView) view.findViewById(R.id.bt_gongji_);
        TextView bt_bushi = (TextView) view.findViewById(R.id.bt_bushi);
        TextView bt_cancle = (TextView) view.findViewById(R.id.bt_cancle);
        bt_seqing.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickSeQing(dialog);
            }
        });
        bt_laji.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickLaJi(dialog);
            }
        });
        bt_weifa.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickWeiFa(dialog);
            }
        });
        bt_gongji_.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickGongJi(dialog);
            }
        });
        bt_bushi.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickBuShi(dialog);
            }
        });
        bt_cancle.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onClickReportCallback.onClickCancle(dialog);
            }
        });


        dialog.setView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();

    }

    /**
     * 个人信息
     */
    public void alertPersonalDialog(final OtherPersonlBackInfo data) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_personal_info, null);
        ImageView
                ivUserImg = (ImageView) view.findViewById(R.id.iv_user_img);
        TextView tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        ImageView ivSex = (ImageView) view.findViewById(R.id.iv_sex);
        TextView tvUniversity = (TextView) view.findViewById(R.id.tv_university);
        TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final LinearLayout llNoCurrent = (LinearLayout) view.findViewById(R.id.ll_no_current);
        MyXRecycleView recycleViewRelationTopics = (MyXRecycleView) view.findViewById(R.id.recycleView_relation_topics);
        // The avatar loads asynchronously; the rounded bitmap is applied only when the loader
        // delivers a non-null bitmap, otherwise the layout's default image stays.
        ImageLoaderManager.loadImage(data.getOtherPersonInfo().getHead_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                }
            }
        });

        tvNickName.setText(data.getOtherPersonInfo().getNickname());
        tvUniversity.setText(data.getOtherPersonInfo().getSchool_name());
        // An empty or null sign falls back to a fixed placeholder sentence.
        if (TextUtils.isEmpty(data.getOtherPersonInfo().getSign())) {
            tvSign.setText("这个家伙太懒了，什么也没留下！");
        } else {
            tvSign.setText(data.getOtherPersonInfo().getSign());
        }

        // Comparing from the literal keeps a null sex value safe; anything other than "1", null
        // included, gets the second icon.
        if ("1".equals(data.getOtherPersonInfo().getSex())) {
            ivSex.setImageDrawable(context.getResources().getDrawable(R.drawable.nan));
        } else {
            ivSex.setImageDrawable(context.getResources().getDrawable(R.drawable.nv));
        }


        ivClose.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dialog.dismiss();
            }
        });
        // A null list and an empty list both show the empty-state row and leave the recycler
        // without an adapter.
        if (data.getList() == null) {    //表示此人没有相关tag话题
            llNoCurrent.setVisibility(View.VISIBLE);
        } else if (data.getList() != null && data.getList().size() == 0) {
            llNoCurrent.setVisibility(View.VISIBLE);
        } else {    //有相关话题

            llNoCurrent.setVisibility(View.GONE);
            // Clicking a topic starts TopicDetailActivity with that topic's id under the "topicId"
            // extra, leaving this dialog open underneath.
            RelationTopicsAdapter relationTopicsAdapter = new RelationTopicsAdapter(context, data.getList(), new RelationTopicsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View onView, int position) {

                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    // The clicked position indexes data.getList() directly, so the adapter's
                    // positions must line up with that list.
                    intent.putExtra("topicId", data.getList().get(position).getTopicId());
                    context.startActivity(intent);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleViewRelationTopics.setLayoutManager(layoutManager);
            recycleViewRelationTopics.setPullRefreshEnabled(false);
            recycleViewRelationTopics.setAdapter(relationTopicsAdapter);

        }


        // The size attributes are applied after the content is set, once the dialog is already
        // showing, so the card ends up at 280 by 406 dp.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.touxiangbj));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxdipUtils.dip2px(context, 280);
        lp.height = PxdipUtils.dip2px(context, 406);
        window.setContentView(view);
        window.setAttributes(lp);

    }

    /**
     * 圆形旋转加载框
     */
    public void alertJuHuaDialog(boolean cancleable) {
        juhuaDialog = new AlertDialog.Builder(context).create();
        juhuaDialog.setCancelable(cancleable);
        View view = View.inflate(context, R.layout.dialog_juhua, null);
        iv_juhua = (ImageView) view.findViewById(R.id.iv_juhua);
        AnimationManager.startAnim(context, iv_juhua);
        juhuaDialog.show();
        Window window = juhuaDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PxdipUtils.dip2px(context, 90);
        lp.height = PxdipUtils.dip2px(context, 90);
        window.setAttributes(lp);
        window.setContentView(view);

    }

    /**
     * Acts only when both fields are set: it clears the animation, dismisses the dialog, then
     * nulls both fields, so a repeated call or a call before any loader was shown does nothing.
     */
    public void dissMissJuHuaDialog() {
        if (juhuaDialog != null && iv_juhua != null) {
            iv_juhua.clearAnimation();
            juhuaDialog.dismiss();
            iv_juhua = null;
            juhuaDialog = null;
        }
    }

}
