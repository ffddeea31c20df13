/*
 * Shows one topic, passed in through the intent, as a header above a paged list of its comments
 * loaded through CommentsForIndexPresenter. onCreate binds the layout's views, inflates the
 * header, then initData fills the header, sets up the adapter and listeners, and asks for page 0.
 * The presenter delivers each page to showCommentsList. The fields index and isRefresh are shared
 * between the loading listener and showCommentsList: a refresh resets the page and makes the next
 * non-empty page replace the list, while load-more moves to the next page and appends to it. A
 * back-to-top button appears or disappears with scroll direction.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyCommentsForIndexAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.presenter.CommentsForIndexPresenter;
import com.teldanex.xiaohua.utils.AnimationManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.view.ICommentsForIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 推荐页面点击评论的话题，显示评论的页面
 */
public class CommentsForIndexActivity extends BaseActivity implements ICommentsForIndexView {

    /**
     * These four fields are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.lv_comments)
    MyXRecycleView lvComments;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.iv_juhua)
    ImageView iv_juhua;
    @BindView(R.id.iv_back_to_top) ImageView ivBackToTop;

    private TextView tvCommentsNum;
    private TextView tvTitleScript;
    private ImageView ivTitle;
    private TextView tvTitle;
    private TextView tvBrowseNum;
    private MyCommentsForIndexAdapter.TopicManageCallback topicManageCallback;
    private MyCommentsForIndexAdapter.OnPriseClickListener onPriseClickListener;
    private List<TopicComments> commentsList;
    private LinearLayoutManager layoutManager;
    private View headerView;
    private CommentsForIndexPresenter commentsForIndexPresenter;

    /**
     * Stays null when the intent has no bundle or no topic; getData then passes null to the
     * presenter.
     */
    private String topicId;
    private ImageView ivXiala;
    /**
     * Set by pull-to-refresh and cleared in showCommentsList only once a non-empty page has
     * replaced the list.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent to the presenter: 0 on the first load and after a refresh, then one higher
     * with each load-more.
     */
    private int index = 0;
    private Topic topic;
    private MyCommentsForIndexAdapter myListCommentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_for_index);

        // Must come before initData, which uses lvComments, iv_juhua and ivBackToTop.
        ButterKnife.bind(this);
        // The header has to exist before initData writes the topic into its views.
        initHeaderView();
        initData();

    }

    /**
     * 初始化头部话题信息
     */
    private void initHeaderView() {
        headerView = View.inflate(this,R.layout.header_topic_of_index,null);
        ivTitle = (ImageView) headerView.findViewById(R.id.iv_title);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvTitleScript = (TextView) headerView.findViewById(R.id.tv_title_script);
        tvBrowseNum = (TextView) headerView.findViewById(R.id.tv_browse_num);
        tvCommentsNum = (TextView) headerView.findViewById(R.id.tv_comments_num);
        ivXiala = (ImageView) headerView.findViewById(R.id.iv_xiala);

    }

    /**
     * 请求数据
     */
    private void initData() {
        AnimationManager.startAnim(this,iv_juhua);
        commentsForIndexPresenter = new CommentsForIndexPresenter(this);
        // The topic is read from a Serializable under key "topic" inside the bundle extra
        // "topicBundle"; if either is absent, the header keeps its layout defaults.
        Bundle bundle = getIntent().getBundleExtra("topicBundle");
        if(bundle!=null)
            topic = (Topic) bundle.getSerializable("topic");

        if(topic!=null){
            topicId = topic.getTopicId();
            ImageLoaderManager.displayImage(topic.getTopic_img(),ivTitle, ImageLoaderManager.getImageOptions());
            tvBrowseNum.setText(topic.getView_num());
            tvCommentsNum.setText(topic.getComment_num());
            // The title is shown between '#' signs, so a title "abc" appears as "#abc#".
            tvTitle.setText("#"+topic.getTitle()+"#");
            tvTitleScript.setText(topic.getDesc());
        }
        /**
         * 管理意见
         */
        topicManageCallback = new MyCommentsForIndexAdapter.TopicManageCallback() {

            @Override
            public void manageTopic(ImageView ivManage, final TopicComments topicComments, int point) {
            }
        };
        // Passes like and unlike taps from the adapter straight to the presenter along with the
        // adapter's callback, so the adapter learns the result from the presenter, not from this
        // activity.
        onPriseClickListener = new MyCommentsForIndexAdapter.OnPriseClickListener() {
            @Override
            public void clickPrise(String replyId, MyCommentsForIndexAdapter.OnClickPriseCallback callback) {
                commentsForIndexPresenter.add1Prise(replyId, callback);
            }

            @Override
            public void canclePrise(String replyId, MyCommentsForIndexAdapter.OnCanclePriseCallback callback) {
                commentsForIndexPresenter.cancle1Prise(replyId, callback);
            }
        };
        // The adapter keeps this same list, so showCommentsList changes it in place and then calls
        // notifyDataSetChanged instead of handing over a new list.
        commentsList = new ArrayList<>();
        myListCommentsAdapter = new MyCommentsForIndexAdapter(this, 0, commentsList, topicManageCallback, onPriseClickListener);
        // The header is added before the adapter is set, so it sits above the first comment.
        if(headerView!=null)
            lvComments.addHeaderView(headerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvComments.setLayoutManager(layoutManager);
        lvComments.setAdapter(myListCommentsAdapter);
        // The first request, with index 0 and isRefresh false, appends to the empty list.
        getData();

        //为xrecycleview添加下拉刷新和加载更多时的监听
        lvComments.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After two load-mores index is 2; a refresh sets it back to 0 and flags the next
                // result to replace the list.
                index = 0;
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                // From index 0 this asks for page 1, and its comments are appended after those
                // already shown.
                index++;
                isRefresh = false;
                getData();
            }
        });

        // The down-arrow in the header closes the screen, so the finish override below also
        // applies here.
        ivXiala.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                CommentsForIndexActivity.this.finish();
            }
        });
        lvComments.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                synchronized (this){
                    // Scrolling down by more than 20 pixels hides the button, and scrolling up by
                    // more than 40 shows it; for example, dy = 30 hides it, while dy = -10 leaves
                    // it as it is.
                    if(dy>20){
                        ivBackToTop.setVisibility(View.GONE);
                    }else if(dy<-40){
                        ivBackToTop.setVisibility(View.VISIBLE);
                    }
                }
                // Once the first item is fully in view, the button is hidden whatever the
                // direction, so it never shows at the top of the list.
                if(layoutManager.findFirstCompletelyVisibleItemPosition()==0){
                    ivBackToTop.setVisibility(View.GONE);
                }
            }
        });
        ivBackToTop.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The button is hidden right away rather than left to the scroll listener, which
                // would otherwise show it during the upward scroll.
                lvComments.smoothScrollToPosition(0);
                ivBackToTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_close,0);
    }

    /***
     * 请求数据
     */
    public void getData(){
        // Sends the current topicId and index; the reply comes back through showCommentsList.
        commentsForIndexPresenter.getCommentsList(topicId,index);
    }
    @Override
    public void showCommentsList(List<TopicComments> tempCommentsList) {

        // A null result only shows the empty view, and ends the spinner and the refresh or
        // load-more state.
        if(tempCommentsList!=null){
            // The old items are cleared only when a refresh returns at least one comment. An empty
            // refresh keeps what was shown, and isRefresh stays true until a non-empty page
            // arrives.
            if(isRefresh&&tempCommentsList.size()>0){
                commentsList.clear();
                isRefresh = false;
            }
            // Inserting at commentsList.size() is the same as appending at the end.
            commentsList.addAll(commentsList.size(),tempCommentsList);
            // The empty view depends on the combined list, so an empty load-more page after
            // earlier pages does not show it.
            if(commentsList.size()==0){
                llNoCurrent.setVisibility(View.VISIBLE);
            }else{
                llNoCurrent.setVisibility(View.GONE);
            }
            myListCommentsAdapter.notifyDataSetChanged();
            // Both calls are made because this method does not know whether a refresh or a
            // load-more started the request; calling both ends whichever one is active.
            lvComments.refreshComplete();
            lvComments.loadMoreComplete();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        }else{
            llNoCurrent.setVisibility(View.VISIBLE);
            lvComments.refreshComplete();
            lvComments.loadMoreComplete();
            AnimationManager.stopAnim(this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        }


    }
}
