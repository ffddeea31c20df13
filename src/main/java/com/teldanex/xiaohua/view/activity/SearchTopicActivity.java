/*
 * Topic picker. On start it asks SearchTopicPresenter for hot topics, and each edit that leaves
 * text in the search box asks it for topics matching that text. The presenter answers through
 * showHotTopics, which refills the one list behind the ListView adapter. Tapping a row sends that
 * topic's id and title back to the caller with RESULT_OK and closes the screen; the cancel text
 * closes it without setting a result.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyHotTopicsAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.HotTopic;
import com.teldanex.xiaohua.presenter.SearchTopicPresenter;
import com.teldanex.xiaohua.view.ISearchTopicView;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicActivity extends BaseActivity implements ISearchTopicView {


    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_topics)
    ListView lvTopics;

    private SearchTopicPresenter searchTopicPresenter;
    /**
     * The adapter receives this same list instance, and showHotTopics changes it in place rather
     * than replacing it, so the adapter always sees the current data.
     */
    private List<HotTopic> hotTopicList;
    private MyHotTopicsAdapter myHotTopicsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        searchTopicPresenter = new SearchTopicPresenter(this);
        hotTopicList = new ArrayList<>();
        getHotTopics();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text starts a new presenter search. Emptying the box only
                // greys out and disables cancel; it does not reload the hot topics, so the last
                // results stay on screen.
                if(s.length() > 0 ) {
                    tvCancle.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvCancle.setClickable(true);
                    //获取特定的话题
                    getSpecialTopics(s.toString());
                }
                else{
                    tvCancle.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvCancle.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCancle.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });

        myHotTopicsAdapter = new MyHotTopicsAdapter(hotTopicList);
        lvTopics.setAdapter(myHotTopicsAdapter);
        lvTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchTopicActivity.this,EditCommentsActivity.class);
                // The position indexes hotTopicList directly, which matches the rows because the
                // adapter was built on this same list.
                intent.putExtra("topicId",hotTopicList.get(position).getTopicId());
                intent.putExtra("topicTitle",hotTopicList.get(position).getTitle());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * 获取特定topic
     */
    private void getSpecialTopics(String s) {
        searchTopicPresenter.getSpecialTopics(s);
    }

    /**
     * 获取热门topic
     */
    public void getHotTopics() {
        searchTopicPresenter.getHotTopics();
    }


    /**
     *  显示热门话题
     */
    @Override
    public void showHotTopics(List<HotTopic> tempList) {
        // A null or empty result is ignored, so a search with no matches leaves the previous
        // topics showing.
        if (tempList != null && tempList.size() > 0) {
            hotTopicList.clear();
            // After clear, size() is 0, so this inserts at index 0, the same as a plain addAll.
            hotTopicList.addAll(hotTopicList.size(), tempList);
            myHotTopicsAdapter.notifyDataSetChanged();
        }
    }
}
