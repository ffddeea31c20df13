/*
 * Loads a topic's comment list for the view, and adds or removes a first-level like, through a
 * module built from the view, which must therefore be a Context. Each reply is checked for null
 * and then for status 0. On success the list goes to the view and like results go to the adapter
 * callback passed with the call. Any other status toasts the server's message, a transport failure
 * toasts a fixed network message, and a null reply produces nothing.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.adapter.MyCommentsForIndexAdapter;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.module.ICommentsForIndexModule;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.imp.CommentsForIndexModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICommentsForIndexView;

public class CommentsForIndexPresenter {
    private ICommentsForIndexView iCommentsForIndexView;
    private ICommentsForIndexModule iCommentsForIndexModule;

    public CommentsForIndexPresenter(ICommentsForIndexView iCommentsForIndexView) {
        this.iCommentsForIndexView = iCommentsForIndexView;
        this.iCommentsForIndexModule = new CommentsForIndexModuleImp((Context) iCommentsForIndexView);
    }

    public void getCommentsList(String topicID, int index) {
        iCommentsForIndexModule.getTopicCommentsList(topicID, index, new IResponseCallback<TopicDetailInfo>() {
            @Override
            public void onSuccess(TopicDetailInfo data) {
                if(data != null) {
                    if(data.getStatus() == 0) {
                        // Only the comment list is handed on; the rest of TopicDetailInfo is not
                        // used here.
                        iCommentsForIndexView.showCommentsList(data.getCommentsList());
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * The callback arrives with each call, so the result goes back to the adapter caller that
     * asked for it, not to the view.
     */
    public void add1Prise(String replyId, final MyCommentsForIndexAdapter.OnClickPriseCallback onClickPriseCallback) {
        iCommentsForIndexModule.add1Prise(replyId, new IResponseCallback<AddPriseBackInfo>() {
            @Override
            public void onSuccess(AddPriseBackInfo data) {
                if(data != null) {
                    if(data.getStatus() == 0) {
                        onClickPriseCallback.showOnClickPrise(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * This works the same way as add1Prise, but the success reply is SimpleBackInfo and goes to
     * the cancel callback.
     */
    public void cancle1Prise(String replyId, final MyCommentsForIndexAdapter.OnCanclePriseCallback onCanclePriseCallback) {
        iCommentsForIndexModule.cancle1Prise(replyId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if(data != null) {
                    if(data.getStatus() == 0) {
                        onCanclePriseCallback.showOnCanclePrise(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }
}
