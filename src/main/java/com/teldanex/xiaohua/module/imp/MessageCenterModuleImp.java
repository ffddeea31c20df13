/*
 * Handles message state: mark one message read by id, mark all messages read, or fetch the message
 * list. Each method wraps one serverAPI Call in a new Request built on the stored context and
 * delivers the result to the caller's callback.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IMessageCenterModule;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class MessageCenterModuleImp extends BaseModule implements IMessageCenterModule {

    private Context context;

    public MessageCenterModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void markMessageRead(String mid, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Only the message id mid is sent, via serverAPI.reqMarkRead, a different call from the
        // markAllRead used below.
        Call<SimpleBackInfo> call = serverAPI.reqMarkRead(mid);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void markMessageAllRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markAllRead();
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getMessageList(IResponseCallback<MessageBackInfo> iResponseCallback) {
        Call<MessageBackInfo> call = serverAPI.reqMessages();
        // Same serverAPI.reqMessages call as MainModuleImp.getMessageList, so both return
        // MessageBackInfo.
        new Request<MessageBackInfo>(context).requestServer(call, iResponseCallback);
    }

}
