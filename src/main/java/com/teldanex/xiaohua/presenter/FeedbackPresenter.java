/*
 * Loads and submits user feedback. getFeedbackList asks the module for the list and passes it to
 * the view, and commitFeedback sends the typed content. Both treat a reply status of 0 as success
 * and show the server's message in a toast for any other status. A failed request shows a fixed
 * network-error toast. The view must be a Context, since the constructor casts it.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IFeedbackModule;
import com.teldanex.xiaohua.module.bean.FeedbackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.FeedbackModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IFeedbackView;

public class FeedbackPresenter extends BasePresenter {
    private IFeedbackView iFeedbackView;
    private IFeedbackModule iFeedbackModuleImp;

    public FeedbackPresenter(IFeedbackView iFeedback) {
        this.iFeedbackView = iFeedback;
        this.iFeedbackModuleImp = new FeedbackModuleImp((Context) iFeedbackView);
    }

    /**
     * 获取反馈列表信息
     */
    public void getFeedbackList() {
        iFeedbackModuleImp.reqFeedback(new IResponseCallback<FeedbackInfo>() {
            @Override
            public void onSuccess(FeedbackInfo backE) {
                // Only status 0 reaches the view; any other status shows the server message and
                // leaves the list untouched.
                if (backE.getStatus() == 0) {
                    iFeedbackView.showFeedbackList(backE.getFeedbackList());
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), backE.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
            }
        });

    }

    /**
     * 调用commitFeedback方法，上传反馈内容
     */
    public void commitFeedback(String contentMat) {
        iFeedbackModuleImp.commitFeedback(contentMat, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo backE) {
                if (backE.getStatus() == 0) {
                    // On success the view gets the server message to show; on a non-zero status it
                    // is toasted instead.
                    iFeedbackView.showSuccess(backE.getMessage());
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), backE.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
            }
        });
    }

}
