/*
 * Screen where the user writes feedback and sees earlier feedback with any replies. On creation it
 * binds views, sets the header texts and creates a FeedbackPresenter with itself as the
 * IFeedbackView, then asks it for the list. The presenter answers through showFeedbackList and,
 * after a submit, showSuccess. A text watcher keeps the submit button and character counter in
 * step with the input, and the touch listener lets the multi-line field scroll inside its parent.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Feedback;
import com.teldanex.xiaohua.presenter.FeedbackPresenter;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.utils.UIManager;
import com.teldanex.xiaohua.view.IFeedbackView;

import java.util.List;

public class FeedBackActivity extends BaseActivity implements IFeedbackView ,View.OnTouchListener{

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;
    private FeedbackPresenter feedbackPresenter;
    /**
     * Read only by handler, which dismisses it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // initData runs after ButterKnife.bind because it dereferences the bound views.
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("建议与反馈");
        tvGo.setText("提交");
        tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
        // Submit stays hidden until the watcher sees at least one character.
        tvGo.setVisibility(View.GONE);

        feedbackPresenter = new FeedbackPresenter(this);
        // Requested at startup so earlier feedback shows without user action. The result arrives
        // through showFeedbackList.
        feedbackPresenter.getFeedbackList();

        initListener();
    }

    private void initListener() {
        etFeedback.setOnTouchListener(this);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the untrimmed length, so whitespace alone shows the submit
                // button even though commitFeedback sends trimmed text.
                if(s.length() > 0){
                    tvGo.setVisibility(View.VISIBLE);
                }else{
                    tvGo.setVisibility(View.GONE);
                }
                // The counter shows the length against 500; for example, typing "hello" shows
                // 5/500. Nothing here stops input past 500.
                tvLimitNum.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                commitFeedback();
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the feedback field is handled; touches on other views fall through.
        switch (view.getId()) {
            case R.id.et_feedback:
                if (new UIManager(this).canVerticalScroll(etFeedback)) {
                // While the field can scroll, the parent is asked not to intercept, so a vertical
                // drag scrolls the text instead of the container. The request is released on
                // ACTION_UP so the parent can intercept later gestures.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                    if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                        view.getParent().requestDisallowInterceptTouchEvent(false);

                    }
                }

                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles it for cursor
        // placement and its own scrolling.
        return false;
    }

    private void commitFeedback() {
        // Sends the trimmed text, so leading and trailing spaces are not submitted.
        feedbackPresenter.commitFeedback(etFeedback.getText().toString().trim());
    }

    @Override
    public void showSuccess(String msg) {
        // Reloads the list so the new entry appears. Clearing the field then fires the watcher,
        // which hides submit and resets the counter to 0/500.
        feedbackPresenter.getFeedbackList();
        etFeedback.setText("");
        ToastUtils.showShort(this, "反馈成功");
    }

    /**
     * A Handler built with the no-argument constructor is tied to the thread that constructs the
     * activity. Any message it receives dismisses dialog, so dialog has to be set before a message
     * is sent.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            super.handleMessage(msg);
        }
    };

    @Override
    public void showFeedbackList(List<Feedback> feedbacks) {
        // A null list leaves the rows already shown untouched.
        if(feedbacks != null){
            // Rows are rebuilt from scratch on each call so that a refresh does not duplicate
            // entries.
            llContent.removeAllViews();
            for (int i = 0; i < feedbacks.size(); i++) {
                View feedbackView = View.inflate(this, R.layout.feed_back_dynamic, null);
                TextView tv_feed_back = (TextView) feedbackView.findViewById(R.id.tv_feed_back);
                TextView tv_reply_back = (TextView) feedbackView.findViewById(R.id.tv_reply_back);
                ImageView iv_line = (ImageView) feedbackView.findViewById(R.id.iv_line);
                tv_feed_back.setText(feedbacks.get(i).getContent());
                // With no reply, both the reply text and its divider line are hidden; otherwise
                // the reply is shown with the divider.
                if (TextUtils.isEmpty(feedbacks.get(i).getReply())) {
                    tv_reply_back.setVisibility(View.GONE);
                    iv_line.setVisibility(View.GONE);

                } else {
                    tv_reply_back.setText(feedbacks.get(i).getReply());
                    iv_line.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, so the 20 gap between rows varies with screen density.
                layoutParams.setMargins(0, 20, 0, 0);
                llContent.addView(feedbackView, layoutParams);

            }
            }
        }
}
