/*
 * Lists topics page by page in an XRecyclerView. TopicsOfCreatePresenter fetches a page and calls
 * back showTopic. pageIndex and isRefresh are set before each request and read when the reply
 * arrives, which decides whether the reply replaces the list or is appended to it. On replies to
 * refresh requests, a banner counts topic ids not seen before and hides itself four seconds later.
 * Item, comment and manage taps open other screens for the chosen topic.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyTopicsOfCreateAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.presenter.TopicsOfCreatePresenter;
import com.teldanex.xiaohua.view.ITopicsOfCreateView;

import java.util.ArrayList;
import java.util.List;

public class TopicsOfCreateActivity extends BaseActivity implements ITopicsOfCreateView {
    public static final String TAG = "TopicsOfCreateActivity";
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
    @BindView(R.id.recyclerView)
    MyXRecycleView mRecyclerView;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.tv_newloadtopic_num)
    TextView mTvNewloadtopicNum;
    @BindView(R.id.ll_newloadtopic_num)
    LinearLayout mLlNewloadtopicNum;
    private TopicsOfCreatePresenter topicsOfCreatePresenter;
    private MyTopicsOfCreateAdapter mAdapter;
    private List<MyTopicsBackInfo.MytopicBean> mList;
    private MyTopicsOfCreateAdapter.OnItemClickListener mItemClickListener;
    private MyTopicsOfCreateAdapter.OnCommentsClickListener onCommentsClickListener;
    private MyTopicsOfCreateAdapter.OnManageClickListener onManageClickListener;
    private LinearLayoutManager layoutManager;
    /**
     * Page requested most recently; refresh and onStart reset it to 0, and load-more increments
     * it.
     */
    private int pageIndex = 0;
    private int size = 10;
    /**
     * Set true just before a page-0 request; showTopic reads it to decide whether to clear mList,
     * then resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Topic ids that the new-item count compares against.
     */
    private List<String> topicIdTotalList;
    /**
     * Any message posted to this handler hides the banner; showNewLoadNumView posts one 4000 ms
     * after showing it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLlNewloadtopicNum.setVisibility(View.GONE);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topics_of_create);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        // Every time the screen becomes visible again, for example after returning from
        // TopicManageActivity, page 0 is reloaded as a refresh. The presenter used here is created
        // in initData during onCreate, which runs before onStart.
        pageIndex = 0;
        isRefresh = true;
        topicsOfCreatePresenter.reqTopicList(pageIndex);
        super.onStart();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("创建的话题");
        topicsOfCreatePresenter = new TopicsOfCreatePresenter(this);
        mList = new ArrayList<>();
        topicIdTotalList = new ArrayList<>();
        mItemClickListener = new MyTopicsOfCreateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TopicsOfCreateActivity.this, TopicDetailActivity.class);
                // position indexes mList directly.
                intent.putExtra("topicId", mList.get(position).getTopicId());
                intent.putExtra("from", "TopicsOfCreateActivity");
                startActivity(intent);
            }
        };
        onCommentsClickListener = new MyTopicsOfCreateAdapter.OnCommentsClickListener() {
            @Override
            public void OnCommentsClick(MyTopicsBackInfo.MytopicBean topic) {
                Intent intent = new Intent(TopicsOfCreateActivity.this, CommentsForIndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("topic", topic);
                intent.putExtra("topicBundle", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        };
        onManageClickListener = new MyTopicsOfCreateAdapter.OnManageClickListener() {
            @Override
            public void OnManageClick(MyTopicsBackInfo.MytopicBean topic) {
                Intent intent = new Intent(TopicsOfCreateActivity.this, TopicManageActivity.class);
                // No from extra is sent, so after a delete TopicManageActivity finishes without
                // choosing a screen, and onStart here reloads page 0.
                intent.putExtra("topicId", topic.getTopicId());
                startActivity(intent);
            }
        };
        layoutManager = new LinearLayoutManager(this);
        // The adapter shares mList, so changing mList and calling notifyDataSetChanged is how rows
        // are updated.
        mAdapter = new MyTopicsOfCreateAdapter(this, mList, 1, mItemClickListener, onCommentsClickListener, onManageClickListener);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                isRefresh = true;
                topicsOfCreatePresenter.reqTopicList(pageIndex);
                // The refresh indicator is stopped right after the request is issued, without
                // waiting for showTopic.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // For example, after a refresh has loaded page 0, the first load-more requests
                // page 1.
                pageIndex++;
                isRefresh = false;
                topicsOfCreatePresenter.reqTopicList(pageIndex);
                mRecyclerView.loadMoreComplete();
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rlHeader.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Tapping the header re-binds every row without changing the data.
                mAdapter.notifyDataSetChanged();
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                TopicsOfCreateActivity.this.finish();
            }
        });
    }

    public void showNagivation() {
        rlHeader.setVisibility(View.VISIBLE);
    }

    public void hideNagivation() {
        rlHeader.setVisibility(View.INVISIBLE);
    }

    //显示话题列表
    @Override
    public void showTopic(MyTopicsBackInfo data) {
        // getNewLoadNum must run before isRefresh is reset below, because it uses the same flag.
        // Example: a refresh reply of 10 topics with 2 unseen ids shows a count of 2, then mList
        // is cleared and refilled with those 10. A refresh reply with no topics leaves the old
        // rows in place. A null list only shows the empty view.
        List<MyTopicsBackInfo.MytopicBean> tempList = data.getMytopic();
        if(tempList !=null) {
            getNewLoadNum(tempList);
            if(isRefresh) {
                if(tempList.size() > 0) {
                    mList.clear();
                }
                isRefresh = false;
            }
            // Appends at the end, so load-more pages follow the earlier rows.
            mList.addAll(mList.size(), tempList);
            if(mList.size() == 0){
                llNoCurrent.setVisibility(View.VISIBLE);
            } else {
                llNoCurrent.setVisibility(View.GONE);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            llNoCurrent.setVisibility(View.VISIBLE);
        }
    }

    private void getNewLoadNum(List<MyTopicsBackInfo.MytopicBean> tempList) {
        // A reply that is not a refresh replaces topicIdTotalList with that page's ids only.
        // Example: after page 0 loads ids A to J and page 1 loads K to T, the list holds K to T,
        // so a later refresh returning A to J counts all 10 as new.
        if (!isRefresh) {
            topicIdTotalList = getTopicIdTempList(tempList);
        } else {
            List<String> topicIdTempList = getTopicIdTempList(tempList);
            // removeAll drops every id already in topicIdTotalList, and num is the count of the
            // ids left over.
            topicIdTempList.removeAll(topicIdTotalList);
            int num = topicIdTempList.size();
            topicIdTotalList.addAll(topicIdTotalList.size(), topicIdTempList);
            showNewLoadNumView(num);
        }
    }

    public List<String> getTopicIdTempList(List<MyTopicsBackInfo.MytopicBean> tempList) {
        List<String> list = new ArrayList<>();
        // A null page gives an empty list; duplicate ids are kept.
        if (tempList != null) {
            for (MyTopicsBackInfo.MytopicBean topic : tempList) {
                list.add(topic.getTopicId());
            }
        }
        return list;
    }
    @Override
    public void showNewLoadNumView(int num) {
        mLlNewloadtopicNum.setVisibility(View.VISIBLE);
        // A positive count shows how many topics are new, zero shows the up-to-date text, and a
        // negative value shows the load-failed text.
        if(num > 0) {
            mTvNewloadtopicNum.setText("最新加载" + num + "条话题");
        } else if(num == 0) {
            mTvNewloadtopicNum.setText("已经是最新内容");
        } else{
            mTvNewloadtopicNum.setText("加载失败");
        }
        // Each call posts a hide message, so the banner disappears four seconds after it was last
        // shown.
        handler.sendEmptyMessageDelayed(0, 4000L);
    }

    @Override
    public void showTopicComments(String topicID, int index, TopicsOfCreatePresenter.AdapterCallback adapterCallback) {
        // Passes the request to the presenter, which reports back through adapterCallback.
        topicsOfCreatePresenter.showtTopicCommentsList(topicID, index, adapterCallback);
    }
}
