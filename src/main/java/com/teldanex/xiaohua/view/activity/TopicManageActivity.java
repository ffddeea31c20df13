/*
 * Shows one topic for management: onCreate reads the topic id from the intent and asks
 * TopicManagePresenter for it, and the presenter answers through showTopicManage. That callback
 * stores topicManageInfo, which the edit button and the delete dialog both need, so neither does
 * anything until the load has finished. Editing opens UpdateTopicDescActivity with request code 1
 * and shows the description it returns. A delete confirmed in the dialog goes back through the
 * presenter to showDeleteSuccess, which uses the from extra to choose where to go next.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.presenter.TopicManagePresenter;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ITopicManageView;

public class TopicManageActivity extends BaseActivity implements ITopicManageView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_topic_img)
    ImageView ivTopicImg;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_descript)
    TextView tvTopicDescript;
    @BindView(R.id.iv_update_topic)
    ImageView ivUpdateTopic;
    @BindView(R.id.tv_topic_creator)
    TextView tvTopicCreator;
    @BindView(R.id.bt_delete_topic)
    Button btDeleteTopic;
    private TopicManagePresenter topicManagePresenter;
    private TopicManageInfo topicManageInfo;
    /**
     * Name of the screen that opened this one, read from the intent; it is null when no from extra
     * was sent.
     */
    private String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_manage);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("详情");
        tvTitle.setText("话题管理");
        topicManagePresenter = new TopicManagePresenter(this);
        String topicId = getIntent().getStringExtra("topicId");
        from = getIntent().getStringExtra("from");
        // With a missing or empty id no request is made, so the labels stay blank and the edit and
        // delete actions stay inert.
        if(!TextUtils.isEmpty(topicId)) {
            topicManagePresenter.getTopicManage(topicId);
        }
        //编辑话题描述页面
        ivUpdateTopic.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if(topicManageInfo != null) {
                    Intent intent = new Intent(TopicManageActivity.this, UpdateTopicDescActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicManageInfo", topicManageInfo);
                    intent.putExtra("topicManageInfoBundle", bundle);
                    // The request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
            }
        });
        //删除话题
        btDeleteTopic.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertDeleteDialog();
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                TopicManageActivity.this.finish();
            }
        });
    }

    private void alertDeleteDialog() {
        new DialogManager(this).alertDeleteTopicDialog(true, "确定要删除该话题?", "（删除之后评论内容将全部消失）", "删除", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // dismiss() sits inside the null check, so before the topic has loaded the
                // positive button leaves the dialog open.
                if(topicManageInfo != null) {
                    topicManagePresenter.deleteTopic(topicManageInfo.getTopicId());
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned intent with a non-empty desc extra updates the
        // text. topicManageInfo keeps its loaded description, so opening the editor again passes
        // it the earlier text.
        if(requestCode == 1 && data != null) {
            String desc = data.getStringExtra("desc");
            if(!TextUtils.isEmpty(desc)) {
                tvTopicDescript.setText(desc);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSaveTopicSuccess(SimpleBackInfo data) {

    }

    @Override
    public void showTopicManage(TopicManageInfo data) {
        topicManageInfo = data;
        // The image arrives through a listener and is set as the view's background; a null bitmap
        // leaves the view as it was.
        ImageLoaderManager.loadImage(data.getTopic_img(), new MyImageLoadingListener(){
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                super.onLoadingComplete(s, view, bitmap);
                if(bitmap != null) {
                    ivTopicImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        });
        // The title is wrapped in hash signs, e.g. Travel is shown as #Travel#.
        tvTopicTitle.setText("#"+data.getTitle()+"#");
        tvTopicDescript.setText(data.getDesc());
        tvTopicCreator.setText(data.getUser_name());
    }

    @Override
    public void showDeleteSuccess(SimpleBackInfo data) {
        // Only status 0 leads to navigation and finish(); any other status just shows the server
        // message below.
        if(data.getStatus() == 0) {
            if("MainActivity".equals(from)) {//删除话题之后，直接跳到首页
                // The three branches that return to FrameActivity set its static refreshTopic flag
                // first; the TopicsOfCreateActivity branch leaves the flag alone.
                FrameActivity.refreshTopic = true;
                jumpToSpecialActivity(this, FrameActivity.class);
            } else if("CreateTopicActivity".equals(from)) {//删除之后，也跳到首页
                FrameActivity.refreshTopic = true;
                jumpToSpecialActivity(this, FrameActivity.class);
            } else if("MessageCenterActivity".equals(from)) {
                FrameActivity.refreshTopic = true;
                jumpToSpecialActivity(this, FrameActivity.class);
            } else if("TopicsOfCreateActivity".equals(from)) {//删除之后，跳到我创建的页面
                jumpToSpecialActivity(this, TopicsOfCreateActivity.class);
            }
            // Runs for every status-0 reply, including when from matches no branch or is null, in
            // which case the activity simply closes.
            finish();
        }
        // The message toast is shown for both success and failure.
        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
    }
}
