/*
 * Gathers six server calls: a paged topic list, a topic's comments, the message list, a preview
 * counter, the current user, and marking all messages read. Each method builds one serverAPI Call
 * and hands it with the callback to a new Request bound to the stored context. The calls share no
 * state and may run in any order.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IMainModule;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class MainModuleImp extends BaseModule implements IMainModule {

    private Context context;

    public MainModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getTopicList(int index, int count, IResponseCallback<TopicListInfo> iResponseCallback) {
        // Takes both a start index and a count, unlike the other paged calls in these modules,
        // which take only an index.
        Call<TopicListInfo> call = serverAPI.reqTopicList(index, count);
        new Request<TopicListInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getTopicCommentsList(String topicID, int index, IResponseCallback<TopicCommentsListInfo> iResponseCallback) {
        // The result is TopicCommentsListInfo, the same type that ITopicsOfCreateModule declares
        // for its comment list.
        Call<TopicCommentsListInfo> call = serverAPI.reqTopicCommentsList(topicID, index);
        new Request<TopicCommentsListInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getMessageList(IResponseCallback<MessageBackInfo> iResponseCallback) {
        // Same serverAPI.reqMessages call as MessageCenterModuleImp.getMessageList.
        Call<MessageBackInfo> call = serverAPI.reqMessages();
        new Request<MessageBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void addPreviewNum(String topicId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Sends only the topic id; the answer is a SimpleBackInfo, not an updated count.
        Call<SimpleBackInfo> call = serverAPI.addPreviewNum(topicId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqUserInfo( IResponseCallback<User> iResponseCallback) {
        // Same serverAPI.regUserInfo call as CompleteModuleImp.reqUserInfo.
        Call<User> call = serverAPI.regUserInfo();
        new Request<User>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void markAllRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markAllRead();
        // Uses the same serverAPI.markAllRead call as MessageCenterModuleImp.markMessageAllRead.
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

}
