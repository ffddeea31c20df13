/*
 * Loads pages of the topics the current user created, and pages of comments under one of those
 * topics. Topic pages go to the view. Comment pages go to a callback supplied per call, so each
 * list item can fill its own comments. Requests run through the module built from the view's
 * Context.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ITopicsOfCreateModule;
import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.imp.TopicsOfCreateModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ITopicsOfCreateView;

import java.util.List;

public class TopicsOfCreatePresenter extends BasePresenter {

    private ITopicsOfCreateView iTopicsOfCreateView;
    private ITopicsOfCreateModule iTopicsOfCreateModule;

    public TopicsOfCreatePresenter(ITopicsOfCreateView iTopicsOfCreateView) {
        this.iTopicsOfCreateView = iTopicsOfCreateView;
        iTopicsOfCreateModule = new TopicsOfCreateModuleImp((Context) iTopicsOfCreateView);
    }

    /**
     * Status 0 sends the page to showTopic. A non-zero status and a network failure both call
     * showNewLoadNumView(-1), so the view gets the same signal either way. Only the failure path
     * also shows a toast.
     */
    public void reqTopicList(int index) {
        iTopicsOfCreateModule.reqMyTopics(index, new IResponseCallback<MyTopicsBackInfo>() {
                    @Override
                    public void onSuccess(MyTopicsBackInfo data) {
                        if (data.getStatus() == 0) {
                            iTopicsOfCreateView.showTopic(data);
                        } else {
                            iTopicsOfCreateView.showNewLoadNumView(-1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请手动刷新！");
                        iTopicsOfCreateView.showNewLoadNumView(-1);
                    }
                }
        );
    }

    /**
     * Status 0 hands data.getList() to the caller's callback. On a non-zero status or a failure
     * the callback is never invoked, so the caller must not wait on it to clear a loading state.
     */
    public void showtTopicCommentsList(String topicID, int page, final AdapterCallback adapterCallback) {
        iTopicsOfCreateModule.getTopicCommentsList(topicID, page, new IResponseCallback<TopicCommentsListInfo>() {
            @Override
            public void onSuccess(TopicCommentsListInfo data) {
                if (data.getStatus() == 0) {
                    adapterCallback.getAdapterData(data.getList());
                }else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * Lets a caller such as an adapter receive one page of a topic's comments directly, without
     * going through the view.
     */
    public interface AdapterCallback {
        void getAdapterData(List<TopicComments> topicComments);
    }

}
