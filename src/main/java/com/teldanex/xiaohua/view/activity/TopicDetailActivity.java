/*
 * Shows one discussion topic with its paged comment list, and lets the user comment, manage
 * comments, report the topic or share the app link. onCreate first fills a header view, then
 * builds the presenter, the adapter and the listeners, and last sets up the Tencent share client.
 * onStart and the list's pull callbacks call getData, and ITopicDetailView methods such as
 * showComments and showReportSuccess take the results. The fields index and isRefresh carry paging
 * state from a request to its reply. topicComments and topic_manage_flag carry the comment picked
 * in the adapter over to the manage dialog's buttons. The write, picture, emoji and search actions
 * each open EditCommentsActivity with the current topic id and the header title.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyCommentsForIndexAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.presenter.TopicDetailPresenter;
import com.teldanex.xiaohua.utils.AnimationManager;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.view.ITopicDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ITopicDetailView {

    @BindView(R.id.et_edit_comments)
    EditText etEditComments;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.ll_say_something)
    LinearLayout llSaySomething;
    @BindView(R.id.lv_topic_detail_comments)
    MyXRecycleView lvTopicDetailComments;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.iv_jianjiao)
    ImageView iv_jianjiao;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_juhua)
    ImageView iv_juhua;
    /**
     * Page number sent with each comment request. It is reset to 0 by onStart, onRefresh and
     * refreshComments, and raised by one on each load-more, so after two load-mores it is 2.
     */
    private int index = 0;
    /**
     * When true, the next non-empty comment reply replaces the list instead of being appended.
     * showComments sets it back to false once it has cleared the list.
     */
    private boolean isRefresh = false;

    private ImageView ivTopicView;
    private TextView tvTopicTitle;
    private TextView tvTopicScript;
    private TextView tvTopicMaster;
    private TextView tvHideName;
    private TextView tvBrowseNum;
    private TextView tvCommentsNum;
    /**
     * Topic shown in the header, taken from the intent bundle or, failing that, from the first
     * comments reply that carries one. It is null until either arrives.
     */
    private Topic topic;
    /**
     * Comment rows handed to the adapter. showComments and refreshComments change this list in
     * place, and showComments then notifies the adapter.
     */
    private List<TopicComments> commentsList;
    private TopicDetailPresenter topicDetailPresenter;
    private View headerView;
    private MyCommentsForIndexAdapter myAdapter;
    /**
     * Topic id used by every presenter request and every EditCommentsActivity launch. It is set
     * from the intent extra and overwritten by showTopic.
     */
    private String topicId;
    private DialogManager dialogManager;
    private PopupWindow popupWindow;
    /**
     * Name of the launching screen, read from the intent. It is checked once in initData and
     * passed on to TopicManageActivity.
     */
    private String from;
    private LinearLayoutManager layoutManager;
    private DialogManager.TopicManageCallback topicManageCallback;
    private MyCommentsForIndexAdapter.TopicManageCallback commentManageCallback;
    /**
     * Comment last picked through the adapter's manage callback; placeCommentsToTop and
     * deleteComments both read it.
     */
    private TopicComments topicComments;
    private MyCommentsForIndexAdapter.OnPriseClickListener onPriseClickListener;
    private AlertDialog simpleMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_new);
        ButterKnife.bind(this);
        // initHeader must run before initData, because initData may call showTopic, which writes
        // into the header views, and it also adds headerView to the list.
        initHeader();
        initData();
        // Sets mTencent and listener, which qqShare and onActivityResult depend on.
        initQQ();
    }

    private void initHeader() {
        // Inflated without a parent; initData attaches it later as the list's header.
        headerView = View.inflate(this, R.layout.header_topic_detail, null);

        ivTopicView = (ImageView) headerView.findViewById(R.id.iv_topic_view);
        tvTopicTitle = (TextView) headerView.findViewById(R.id.tv_topic_title);
        tvBrowseNum = (TextView) headerView.findViewById(R.id.tv_browse_num);
        tvCommentsNum = (TextView) headerView.findViewById(R.id.tv_comments_num);
        tvTopicMaster = (TextView) headerView.findViewById(R.id.tv_topic_master);
        tvHideName = (TextView) headerView.findViewById(R.id.tv_hide_name);
        tvTopicScript = (TextView) headerView.findViewById(R.id.tv_topic_script);
    }

    @Override
    protected void onStart() {
        // Every return to this screen reloads the first page.
        index = 0;
        getData();
        // Set after the request is issued. showComments acts on it only when the reply holds at
        // least one row.
        isRefresh = true;
        // Dropping focus and the keyboard on return keeps the field from staying focused, so a
        // later tap changes focus again and the focus listener opens the editor once more.
        if (etEditComments.hasFocus()) {
            etEditComments.clearFocus();
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(etEditComments.getWindowToken(), 0);
            }
        }
        super.onStart();
    }

    private void initData() {
        AnimationManager.startAnim(this, iv_juhua);
        topicDetailPresenter = new TopicDetailPresenter(this);
        initListener();
        dialogManager = new DialogManager(this);
        commentsList = new ArrayList<>();
        // Either extra may be absent. A serialized Topic lets the header show at once, while a
        // bare topicId leaves the header empty until showComments supplies the topic.
        Bundle topicBundle = getIntent().getBundleExtra("topicBundle");
        // This local shadows the field, and the field is overwritten only when the extra is
        // non-empty.
        String topicId = getIntent().getStringExtra("topicId");
        from = getIntent().getStringExtra("from");
        if (topicBundle != null) {
            topic = (Topic) topicBundle.getSerializable("topic");
            if (topic != null) {
                showTopic(topic);
            }
        }
        if (!TextUtils.isEmpty(topicId)) {
            this.topicId = topicId;
            if ("MainActivity".equals(from)) {

            } else if ("CreateTopicActivity".equals(from)) {
                // Arriving straight from topic creation opens the share dialog at once, provided a
                // topicId extra came with the intent.
                alertShareDialog();
            } else if ("MessageCenterActivity".equals(from)) {

            } else if ("TopicsOfCreateActivity".equals(from)) {

            }
        }
        LogUtils.i("话题详情topicId:" + topicId);
        // Handles the manage dialog's buttons. Both actions act on topicComments and
        // topic_manage_flag, which commentManageCallback stored just before the dialog opened.
        topicManageCallback = new DialogManager.TopicManageCallback() {
            @Override
            public void onClickToTop(AlertDialog alertDialog) {
                placeCommentsToTop();
                alertDialog.dismiss();
            }

            @Override
            public void onClickDelate(AlertDialog alertDialog) {
                deleteComments();
                alertDialog.dismiss();
            }

            @Override
            public void onClickCancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        };
        // The adapter calls this with the chosen comment and a flag. Storing both before the
        // dialog opens lets its buttons know what to act on, and the same flag also goes to the
        // dialog.
        commentManageCallback = new MyCommentsForIndexAdapter.TopicManageCallback() {
            @Override
            public void manageTopic(ImageView imageView, TopicComments comments, int manage_flag) {
                topicComments = comments;
                topic_manage_flag = manage_flag;
                new DialogManager(TopicDetailActivity.this)
                        .alertTopicManageDialog(topicManageCallback, manage_flag);
            }
        };
        // Like and unlike go to the presenter together with the adapter's own callback object,
        // keyed by the reply id.
        onPriseClickListener = new MyCommentsForIndexAdapter.OnPriseClickListener() {
            @Override
            public void clickPrise(String replyId, MyCommentsForIndexAdapter.OnClickPriseCallback onClickPriseCallback) {
                topicDetailPresenter.add1Prise(replyId, onClickPriseCallback);
            }

            @Override
            public void canclePrise(String replyId, MyCommentsForIndexAdapter.OnCanclePriseCallback onCanclePriseCallback) {
                topicDetailPresenter.cancle1Prise(replyId,onCanclePriseCallback);
            }
        };
        myAdapter = new MyCommentsForIndexAdapter(this,
                1,
                topicDetailPresenter,
                commentsList,
                commentManageCallback,
                onPriseClickListener);
        // topic may still be null at this point; showTopic sets it on the adapter again once a
        // topic arrives.
        myAdapter.setTopic(topic);
        if (headerView != null) {
            // The header goes in before the adapter is attached, so it sits above the comment
            // rows.
            lvTopicDetailComments.addHeaderView(headerView);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lvTopicDetailComments.setLayoutManager(layoutManager);
        lvTopicDetailComments.setAdapter(myAdapter);
        // Pull-to-refresh goes back to page 0 and asks for the list to be replaced, while
        // load-more moves to the next page and appends.
        lvTopicDetailComments.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                index = 0;
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                index++;
                isRefresh = false;
                getData();
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertMoreDialog();
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                searchTopic();
            }
        });
        ivPic.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                uploadImg();
            }
        });
        ivEmoji.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                selectEmoji();
            }
        });
        // A click and gaining focus both open EditCommentsActivity, so this field serves only as
        // an entry point to the editor.
        etEditComments.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                jumpToEditComments();
            }
        });
        etEditComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    jumpToEditComments();
                }
            }
        });
    }

    private void alertMoreDialog() {
        // Recomputed each time the menu opens. It is true only when a topic is loaded and its
        // owner id equals the signed-in user's id, and false whenever no topic is loaded.
        isCreator = topic != null && topic.getUserId().equals(BaseApplication.getApp().getPersonalInfo().getUserId());
        // The popup is anchored to iv_jianjiao and kept in popupWindow.
        popupWindow = dialogManager.alertMoreDialog(iv_jianjiao, isCreator, new DialogManager.MoreCallback() {
            @Override
            public void onClickCreate(View view) {
                // Creators go to TopicManageActivity for this topic, with from passed on, and
                // everyone else goes to CreateTopicActivity.
                if (isCreator) {
                    Intent intent = new Intent(TopicDetailActivity.this, TopicManageActivity.class);
                    intent.putExtra("topicId", topic.getTopicId());
                    intent.putExtra("from", from);
                    startActivity(intent);
                } else {
                    jumpToSpecialActivity(TopicDetailActivity.this, CreateTopicActivity.class);
                }
            }

            @Override
            public void onClickShare(View view) {
                alertShareDialog();
            }

            @Override
            public void onClickReport(View view) {
                alertReportDialog();

            }
        });
    }

    private void alertShareDialog() {
        // QQ leads to qqShare, chat to wechatShare(0) and moments to wechatShare(1), and each of
        // these dismisses the dialog after sharing.
        new DialogManager(this).alertShareDialog(true, new DialogManager.OnShareCallback() {
            @Override
            public void shareToQQ(AlertDialog alertDialog) {
                qqShare();
                alertDialog.dismiss();
            }

            @Override
            public void shareToWechat(AlertDialog alertDialog) {
                wechatShare(0);
                alertDialog.dismiss();
            }

            @Override
            public void shareToWeiBo(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void shareToPengYouQuan(AlertDialog alertDialog) {
                wechatShare(1);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends a web-page message with a fixed title, text, link and a 40x40 app-icon thumbnail. Flag
     * 0 targets a chat session and any other value the timeline, so the moments button's
     * wechatShare(1) posts to the timeline.
     */
    private void wechatShare(int flag) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.xiaohua";
//用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "in校话";
        String description = "我在全宇宙最好玩的校园话题社区【in校话】发现了一个很有趣的话题，一起来加入讨论吧！";
        msg.description = description;
        // Loaded synchronously, so the thumbnail is ready before the request is built.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.app_icon, new ImageSize(40, 40));
        msg.setThumbImage(bitmap);
//构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
//调用api接口发送数据到微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * Shares the same fixed title, text and link, plus one image URL, through
     * mTencent.shareToQzone. initQQ must have run first, and the results go to listener.
     */
    private void qqShare() {
        Bundle params = new Bundle();

        params.putString("title", "in校话");
        params.putString("summary", "我在全宇宙最好玩的校园话题社区【in校话】发现了一个很有趣的话题，一起来加入讨论吧！");
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.xiaohua");
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://cdn.example/icon.png");
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, listener);
    }

    private void alertReportDialog() {
        // Each reason button closes the dialog and reports with its code, "1" to "5" in the order
        // the buttons are declared, while cancel reports nothing.
        new DialogManager(this).alertReportDialog(new DialogManager.OnClickReportCallback() {
            @Override
            public void onClickSeQing(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("1");
            }

            @Override
            public void onClickLaJi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("2");

            }

            @Override
            public void onClickWeiFa(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("3");

            }

            @Override
            public void onClickGongJi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("4");

            }

            @Override
            public void onClickBuShi(AlertDialog dialog) {
                dialog.dismiss();
                reportTopic("5");
            }

            @Override
            public void onClickCancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Tells which kind of item the manage dialog targets: 0 deletes it as a comment and 1 as a
     * reply. With any other value, deleteComments does nothing.
     */
    private int topic_manage_flag = 0;

    /**
     * Needs topicComments to have been set by commentManageCallback first; until then it is null.
     */
    private void placeCommentsToTop() {
        topicDetailPresenter.placeCommentsToTop(topicComments.getReplyId());
    }

    private void deleteComments() {
        if (topic_manage_flag == 0) {
            topicDetailPresenter.deleteComments(topicComments.getReplyId());
        } else if (topic_manage_flag == 1) {
            topicDetailPresenter.deleteReply(topicComments.getReplyId());
        }
    }


    @Override
    public void searchTopic() {
        // The title sent is the header text with its hash marks, so a topic titled abc sends
        // #abc#, and an empty string is sent before any topic is shown.
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "searchTopic");
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void uploadImg() {
        // Same launch as searchTopic, but with flag selectImg.
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "selectImg");
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void selectEmoji() {
        // Same launch as searchTopic, but with flag selectEmoji.
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("flag", "selectEmoji");
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Unlike the other three launches, this one sets no flag extra.
     */
    public void jumpToEditComments() {
        Intent intent = new Intent(this, EditCommentsActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", tvTopicTitle.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void sendComments() {

    }

    @Override
    public TextView getTopicTitleTv() {
        return tvTopicTitle;
    }

    @Override
    public TextView getTopicDescriptTv() {
        return tvTopicScript;
    }

    @Override
    public TextView getBrowseNumTv() {
        return tvBrowseNum;
    }

    @Override
    public TextView getCommentsNumTv() {
        return tvCommentsNum;
    }

    @Override
    public TextView getTopicMasterTv() {
        return tvTopicMaster;
    }

    @Override
    public TextView getHideNameTv() {
        return tvHideName;
    }

    /**
     * Merges one page of comments into the list and ends the refresh, load-more and spinner
     * indicators.
     */
    @Override
    public void showComments(TopicDetailInfo data) {
        // Fills the header from the reply only when neither the intent nor an earlier reply
        // supplied a topic.
        if (topic == null && data.getTopic() != null) {
            showTopic(data.getTopic());
        }
        List<TopicComments> tempList = data.getCommentsList();
        if (tempList != null) {
            // A refresh clears old rows only once new rows arrive. If 10 rows are shown and a
            // refresh returns 0, the 10 stay and isRefresh remains true.
            if (isRefresh && tempList.size() > 0) {
                commentsList.clear();
                isRefresh = false;
            }
            // Inserting at size() appends, so page 2's rows go after page 1's.
            commentsList.addAll(commentsList.size(), tempList);
            // The empty-state view depends on the whole list rather than this page, so a load-more
            // that returns nothing still hides it when earlier rows exist.
            if (commentsList.size() == 0) {
                llNoCurrent.setVisibility(View.VISIBLE);
            } else {
                llNoCurrent.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
            lvTopicDetailComments.refreshComplete();
            lvTopicDetailComments.loadMoreComplete();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        } else {
            // A reply with no list shows the empty state even when rows are already on screen, and
            // it still stops both loading indicators and the spinner.
            llNoCurrent.setVisibility(View.VISIBLE);
            lvTopicDetailComments.refreshComplete();
            lvTopicDetailComments.loadMoreComplete();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        }
    }

    private boolean isCreator = false;

    /**
     * Copies a topic into the header and the adapter, and takes its id as topicId.
     */
    private void showTopic(final Topic tempTopic) {
        topic = tempTopic;
        // On the first call from initData the adapter does not exist yet, and initData sets the
        // topic on it afterwards.
        if (myAdapter != null) {
            myAdapter.setTopic(tempTopic);
        }
        topicId = tempTopic.getTopicId();
        // The image arrives asynchronously, and a null bitmap leaves the current background in
        // place.
        ImageLoaderManager.loadImage(tempTopic.getTopic_img(), ImageLoaderManager.getImageOptions(),
                new MyImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        super.onLoadingComplete(imageUri, view, bitmap);
                        if (bitmap != null) {
                            ivTopicView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                });
        tvTopicTitle.setText("#" + tempTopic.getTitle() + "#");
        tvBrowseNum.setText(tempTopic.getView_num());
        tvCommentsNum.setText(tempTopic.getComment_num());
        tvTopicScript.setText(tempTopic.getDesc());
        tvTopicMaster.setText(tempTopic.getUser_name());
        // Only the string "1" shows the anonymous label; any other value, null included, hides it.
        if ("1".equals(tempTopic.getIs_anony())) {
            tvHideName.setVisibility(View.VISIBLE);
        } else {
            tvHideName.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComments() {
        // Unlike onRefresh, this clears the list at once, so an empty reply leaves the empty state
        // showing.
        index = 0;
        isRefresh = true;
        commentsList.clear();
        getData();
    }

    public void getData() {
        // Requests page index for topicId. isRefresh must already be set to decide whether the
        // reply replaces or appends.
        topicDetailPresenter.getCommentsList(topicId, index);
    }

    public void reportTopic(String reportInfoCode) {
        topicDetailPresenter.reportTopic(topicId, reportInfoCode);
    }

    @Override
    public void showReportSuccess(SimpleBackInfo data) {
        // Kept in simpleMsgDialog so the handler or onDestroy can dismiss it, and message 0
        // dismisses it after 3000 ms.
        simpleMsgDialog = new DialogManager(this).alertSimpleMsgDialog("举报成功");
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message closes the pending success dialog and clears the reference, so a second
            // message does nothing.
            if (simpleMsgDialog != null) {
                simpleMsgDialog.dismiss();
                simpleMsgDialog = null;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the delayed dismiss so it cannot run after the screen is gone, then closes any
        // dialog that is still open.
        handler.removeMessages(0);
        if (simpleMsgDialog != null) {
            simpleMsgDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Set in initQQ and null before it runs.
     */
    private Tencent mTencent;
    private IUiListener listener;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            // Forwards share results to listener, and is skipped when mTencent has not been
            // created.
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    private void initQQ() {
        // Creates the client and a listener whose callbacks take no action.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
    }
}
