/*
 * Shows a paged list of the topics the user has joined, with pull-to-refresh and load-more.
 * onCreate binds the views and then initData builds the adapter over mList, asks the presenter for
 * page 0 and wires the loading listener. The presenter hands each page back through
 * showTopicsOfJoinList, which either replaces or appends to mList and toggles the empty-state
 * view. index and isRefresh are the state shared between the loading listener and that callback.
 * Tapping a row opens TopicDetailActivity with that row's topic id.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.TopicOfJoinAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.module.bean.TopicOfJoin;
import com.teldanex.xiaohua.presenter.TopicsOfJoinPresenter;
import com.teldanex.xiaohua.view.ITopicsOfJoinView;

import java.util.ArrayList;
import java.util.List;

//参与的话题
public class TopicsOfJoinActivity extends BaseActivity implements ITopicsOfJoinView {


    @BindView(R.id.recyclerView)
    MyXRecycleView recyclerView;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    /**
     * Shared with the adapter and the item click handler, which reads the tapped row's topic id
     * from it by position.
     */
    private List<TopicOfJoin> mList;
    private TopicOfJoinAdapter topicOfJoinAdapter;//adapter 适配器
    private LinearLayoutManager layoutManager;//布局管理
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TopicsOfJoinPresenter topicsOfJoinPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Page number sent to the presenter: 0 for the first load and for each refresh, plus one per
     * load-more, so after two load-mores it is 2.
     */
    private int index=0;
    /**
     * Set by a refresh so the next result replaces the list; cleared by load-more and once a
     * result has been applied.
     */
    private boolean isRefresh=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics_of_join);
        // Views must be bound before initData, which uses them straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("参与的话题");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList = new ArrayList<>();
        topicsOfJoinPresenter=new TopicsOfJoinPresenter(this);
        topicOfJoinAdapter=new TopicOfJoinAdapter(TopicsOfJoinActivity.this, mList, new TopicOfJoinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                Intent intent = new Intent(TopicsOfJoinActivity.this, TopicDetailActivity.class);
                // position is used directly as an index into mList, so the adapter's rows must
                // match mList's order.
                intent.putExtra("topicId",mList.get(position).getTopicId());
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(topicOfJoinAdapter);
        // First request: isRefresh is false here, so the result is appended to the still-empty
        // list.
        topicsOfJoinPresenter.getData(index);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                index=0;
                // Marks the next result as a replacement; refreshComplete below is called right
                // after getData returns, not when the result is applied.
                isRefresh=true;
                topicsOfJoinPresenter.getData(index);
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                index+=1;
                // A load-more result must be appended, so any pending refresh flag is dropped
                // here.
                isRefresh=false;
                topicsOfJoinPresenter.getData(index);
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void showTopicsOfJoinList(List<TopicOfJoin> tempList) {
        // A null result shows the empty-state view but leaves mList and the adapter untouched.
        if (tempList!=null){
            if (isRefresh){
                // An empty refresh result keeps the old rows: with 10 rows shown and 0 returned,
                // mList stays at 10 and only the flag is cleared.
                if (tempList.size()>0){
                    mList.clear();
                }
                isRefresh=false;
            }
            // Inserting at mList.size() is the same as appending to the end.
            mList.addAll(mList.size(),tempList);
            // The empty-state view depends on the combined list, not on the page just received.
            if (mList.size()==0){
                llNoCurrent.setVisibility(View.VISIBLE);
            }else {
                llNoCurrent.setVisibility(View.GONE);
            }
            topicOfJoinAdapter.notifyDataSetChanged();
        }else {
            llNoCurrent.setVisibility(View.VISIBLE);
        }
    }
}
