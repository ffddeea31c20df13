/*
 * Drives the message center by sending mark-read, mark-all-read and list requests through
 * IMessageCenterModule. Only a status-0 response reaches the view; other statuses show the
 * server's message, and request failures show a network toast.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IMessageCenterModule;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.MessageCenterModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IMessageCenterView;

public class MessageCenterPresenter extends BasePresenter {
    private IMessageCenterView iMessageCenterView;
    private IMessageCenterModule iMessageCenterModule;

    /**
     * The view is cast to Context to build the module, so it must be a Context.
     */
    public MessageCenterPresenter(IMessageCenterView iMessageCenterView) {
        this.iMessageCenterView = iMessageCenterView;
        iMessageCenterModule = new MessageCenterModuleImp((Context) this.iMessageCenterView);
    }

    /**
     * Marking a single message read reports nothing to the view, even on success. Only a request
     * failure produces a toast.
     */
    public void markMessageRead(String mid) {
        iMessageCenterModule.markMessageRead(mid, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
              if(data.getStatus() == 0){
              }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });

    }

    /**
     * Clearing is done by marking every message read. The full response goes to showClearSuccess
     * only on status 0.
     */
    public void clearMessages() {
        iMessageCenterModule.markMessageAllRead(new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
               if (data.getStatus() == 0){
                   iMessageCenterView.showClearSuccess(data);
               }else {
                   ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
               }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * A null response is ignored. On status 0 the whole MessageBackInfo is passed to the view, not
     * just its list.
     */
    public void getMessageList(){
        iMessageCenterModule.getMessageList(new IResponseCallback<MessageBackInfo>() {
            @Override
            public void onSuccess(MessageBackInfo data) {
                if (data!=null){
                    if (data.getStatus() == 0){
                        iMessageCenterView.showMessageList(data);
                    }else {
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });
    }
}
