/*
 * Sends a topic's delete, description-save and management-data requests through the topic manage
 * module and passes each non-null response to the view. Unlike the other presenters here, it does
 * not check the status field, so the view must tell success from refusal itself. Network failures
 * only show a toast, and the view gets no call.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ITopicManageModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.module.imp.TopicManageModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ITopicManageView;

public class TopicManagePresenter extends BasePresenter {

    private ITopicManageView iTopicManageView;
    private ITopicManageModule iTopicManageModule;

    /**
     * The view is cast to Context to build the module, so it must be an Activity or another
     * Context.
     */
    public TopicManagePresenter(ITopicManageView iTopicManageView) {
        this.iTopicManageView = iTopicManageView;
        iTopicManageModule = new TopicManageModuleImp((Context) iTopicManageView);
    }

    /**
     * The view's showDeleteSuccess gets every non-null response, including non-zero statuses, so
     * any close or refresh decision must read the status there.
     */
    public void deleteTopic(String topicId) {
        iTopicManageModule.deleteTopic(topicId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    iTopicManageView.showDeleteSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * The view is updated first and the server message is toasted afterwards, for any status.
     */
    public void saveTopicDesc(String topicId, String desc) {
        iTopicManageModule.saveTopicDesc(topicId, desc, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    iTopicManageView.showSaveTopicSuccess(data);
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * A null response or a failure leaves the view unchanged. Only a toast marks a failed load.
     */
    public void getTopicManage(String topicId) {
        iTopicManageModule.getTopicManage(topicId, new IResponseCallback<TopicManageInfo>() {
            @Override
            public void onSuccess(TopicManageInfo data) {
                if (data != null) {
                    iTopicManageView.showTopicManage(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

}
