/*
 * Shows the user's messages in a list and lets them open, mark read or clear them. onCreate binds
 * the views and wires the list, adapter, presenter and click handlers. onStart asks
 * MessageCenterPresenter for the list, which comes back through showMessageList and refills
 * messageList in place. Tapping an item opens a topic or comment screen and marks that message
 * read. The clear button asks for confirmation in a dialog, and the presenter's answer arrives in
 * showClearSuccess, which closes the screen.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyMessageListAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Message;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.presenter.MessageCenterPresenter;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IMessageCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class MessageCenterActivity  extends BaseActivity implements IMessageCenterView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.ll_no_message_current)
    LinearLayout llNoMessageCurrent;
    private static final String TAG = "MessageCenterActivity";
    private MessageCenterPresenter messageCenterPresenter;
    private List<Message> messageList;
    private MyMessageListAdapter myMessageListAdapter;
    /**
     * Views are bound before initData runs, because initData sets their text and listeners and
     * would hit null fields if called earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs every time the screen returns to the foreground, not just the first time, so the list
     * is fetched again after coming back from a detail screen. The presenter was created in
     * initData during onCreate, which always runs before onStart.
     */
    @Override
    protected void onStart() {
        messageCenterPresenter.getMessageList();
        super.onStart();
    }

    private void initData() {
        // The back label is emptied and the right-hand label becomes the clear action.
        tvBack.setText("");
        tvTitle.setText("消息列表");
        tvGo.setText("清空");
        tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
        messageCenterPresenter = new MessageCenterPresenter(this);
        messageList = new ArrayList<>();
        myMessageListAdapter = new MyMessageListAdapter(MessageCenterActivity.this,messageList);
        lvMessage.setAdapter(myMessageListAdapter);
        // position indexes messageList directly, so this relies on the adapter showing messageList
        // in the same order. Type "2" opens the topic by topicId, type "3" opens the comment by
        // replyId, and any other type opens nothing. Every tap, whatever the type, asks the
        // presenter to mark that message read by its mid.
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if("2".equals(messageList.get(position).getType())){
                    Intent intent = new Intent(MessageCenterActivity.this,TopicDetailActivity.class);
                    intent.putExtra("topicId",messageList.get(position).getTopicId());
                    intent.putExtra("from","MessageCenterActivity");
                    startActivity(intent);
                }else if("3".equals(messageList.get(position).getType())){
                    Intent intent = new Intent(MessageCenterActivity.this,CommentsDetailActivity.class);
                    intent.putExtra("replyId",messageList.get(position).getReplyId());
                    intent.putExtra("from","MessageCenterActivity");
                    startActivity(intent);
                }
                messageCenterPresenter.markMessageRead(messageList.get(position).getMid());
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // With an empty list, only a toast is shown and no dialog opens.
                if(messageList.size() == 0){
                    ToastUtils.showShort(MessageCenterActivity.this,"当前没有消息");
                }else {
                    alertClearDialog();
                }
            }
        });
    }

    /**
     * Only the positive button sends the clear request; its result arrives later in
     * showClearSuccess.
     */
    private void alertClearDialog(){
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.alertMessageDialog("确定要清空所有消息吗？", "确定", "取消",
                new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        messageCenterPresenter.clearMessages();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showClearSuccess(SimpleBackInfo data) {
        // Status 0 adds a success toast, and the screen is finished in either case.
        if(data.getStatus() == 0){
            ToastUtils.showShort(this,"清空成功!");
        }
            finish();
    }

    @Override
    public void showMessageList(MessageBackInfo data) {
        // The list is emptied first, so each response replaces what is shown instead of adding to
        // it. A null list and an empty list both show the no-message layout. For example, a
        // response with three messages hides that layout and leaves messageList holding those
        // three items, and then the adapter is told to redraw.
        messageList.clear();
        if(data.getMessageList() != null) {
            if (data.getMessageList().size() == 0) {
                llNoMessageCurrent.setVisibility(View.VISIBLE);
            } else {
                llNoMessageCurrent.setVisibility(View.GONE);
            }
            messageList.addAll(data.getMessageList());
        }else {
            llNoMessageCurrent.setVisibility(View.VISIBLE);
        }
        myMessageListAdapter.notifyDataSetChanged();
    }
}
