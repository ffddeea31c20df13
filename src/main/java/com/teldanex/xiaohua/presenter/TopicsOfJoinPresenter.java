/*
 * Requests a page of the topics the user has joined and hands the data list to the view when the
 * status is 0. Any other status toasts the server's message, and a network failure toasts a fixed
 * message. The view is cast to Context to build the module, so it must be an Activity.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ITopicsOfJoinModule;
import com.teldanex.xiaohua.module.bean.TopicOfJoinBackInfo;
import com.teldanex.xiaohua.module.imp.TopicsOfJoinModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ITopicsOfJoinView;

public class TopicsOfJoinPresenter extends BasePresenter {

    private ITopicsOfJoinView iTopicsOfJoinView;
    private ITopicsOfJoinModule iTopicsOfJoinModule;

    public TopicsOfJoinPresenter(ITopicsOfJoinView iTopicsOfJoinView) {
        this.iTopicsOfJoinView = iTopicsOfJoinView;
        iTopicsOfJoinModule = new TopicsOfJoinModuleImp((Context) iTopicsOfJoinView);
    }

    /**
     * The page index goes to the module unchanged. On any failure the view is not called, so the
     * list keeps whatever it showed before.
     */
    public void getData(int index) {
        iTopicsOfJoinModule.getJoinTopics(index, new IResponseCallback<TopicOfJoinBackInfo>() {
            @Override
            public void onSuccess(TopicOfJoinBackInfo data) {
                if (data.getStatus() == 0) {
                    iTopicsOfJoinView.showTopicsOfJoinList(data.getData());
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

}
