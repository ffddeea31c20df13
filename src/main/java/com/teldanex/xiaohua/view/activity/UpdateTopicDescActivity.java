/*
 * Lets the user edit a topic's description and save it through the presenter. initData reads a
 * TopicManageInfo from the "topicManageInfoBundle" extra to prefill the text and its character
 * counter. A text watcher keeps the "n/100" counter, the save button's colour and its clickability
 * in step with the text. Save sends the trimmed text with the topic id. When showSaveTopicSuccess
 * sees status 0, it returns the text to the caller with result code 1 and closes. The other two
 * view callbacks do nothing here.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.presenter.TopicManagePresenter;
import com.teldanex.xiaohua.view.ITopicManageView;

public class UpdateTopicDescActivity extends BaseActivity implements ITopicManageView {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;

    /**
     * Set only when the intent carries the bundle holding a TopicManageInfo; supplies the
     * prefilled text and the topic id sent on save.
     */
    private TopicManageInfo topicManageInfo;
    private TopicManagePresenter topicManagePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_topic_desc);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("修改话题详情");
        tvGo.setText("保存");
        topicManagePresenter=new TopicManagePresenter(this);
        Bundle topicManageInfoBundle = getIntent().getBundleExtra("topicManageInfoBundle");
        if (topicManageInfoBundle!=null){
            topicManageInfo = (TopicManageInfo) topicManageInfoBundle.getSerializable("topicManageInfo");
            if (topicManageInfo!=null){
                etDesc.setText(topicManageInfo.getDesc());
                // The watcher is added later, so this prefill would not update the counter by
                // itself; a 42-character description shows "42/100".
                tvLimitNum.setText(topicManageInfo.getDesc().length()+"/100");
            }
        }
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, including spaces that trim removes on save: "  ab" shows
                // 4/100 but saves "ab".
                tvLimitNum.setText(s.length()+"/100");
                // Any non-empty text, even only spaces, enables saving.
                if (s.length()>0){
                    tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvGo.setClickable(true);
                }else {
                    tvGo.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvGo.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting a click listener makes a view clickable, which is why the disable step comes
        // after this call and not before it.
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                topicManagePresenter.saveTopicDesc(topicManageInfo.getTopicId(),etDesc.getText().toString().trim());
            }
        });
        // Save stays unclickable until the description is changed to a non-empty text.
        tvGo.setClickable(false);
    }

    @Override
    public void showTopicManage(TopicManageInfo data) {

    }

    @Override
    public void showDeleteSuccess(SimpleBackInfo data) {

    }

    @Override
    public void showSaveTopicSuccess(SimpleBackInfo data) {
        // A nonzero status leaves the screen open with no feedback from this method.
        if (data.getStatus()==0){
            Intent intent=new Intent(this, TopicManageActivity.class);
            intent.putExtra("desc",etDesc.getText().toString().trim());
            // The caller receives result code 1 and the saved, trimmed text under "desc".
            setResult(1,intent);
            finish();
        }
    }
}
