/*
 * Turns actions on a topic detail screen into server requests and sends the results back to the
 * screen or to the adapter row that asked. Each public method hands its arguments to the topic
 * detail module along with an anonymous callback. In every callback here, status 0 counts as
 * success and any other status shows the server's own message as a toast. A failed request shows a
 * fixed network-error toast. Pinning and both kinds of delete do not edit the list in place; they
 * ask the view to reload it. The like, unlike and profile results go to callbacks the caller
 * passes in, not to the view.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.adapter.MyCommentsForIndexAdapter;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ITopicDetailModule;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.imp.TopicDetailModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ITopicDetailView;

public class TopicDetailPresenter extends BasePresenter {

    /**
     * Built in the constructor from the view's Context and used for every request this presenter
     * makes.
     */
    private ITopicDetailModule mTopicDetailModule;
    private ITopicDetailView mTopicDetaiView;

    /**
     * The view must also be a Context, in practice the hosting Activity, because both the cast and
     * the module need it; any other view implementation throws ClassCastException here.
     */
    public TopicDetailPresenter(ITopicDetailView topicDetailView) {
        mTopicDetailModule = new TopicDetailModuleImp((Context) topicDetailView);
        mTopicDetaiView = topicDetailView;
    }

    /**
     * The topic id and page index are passed through unchecked. A null response shows nothing at
     * all, and status 0 hands the whole TopicDetailInfo to showComments.
     */
    public void getCommentsList(String topic_id, int index) {
        LogUtils.i("话题详情：" + topic_id);
        mTopicDetailModule.reqTopicDetailCommentsList(topic_id, index, new IResponseCallback<TopicDetailInfo>() {
            @Override
            public void onSuccess(TopicDetailInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mTopicDetaiView.showComments(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.i("话题详情：" + t.getMessage());
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请重试！");
            }
        });
    }

    /**
     * On status 0 the view reloads its comments so the pinned one moves to the top. The server
     * message is toasted on every response, so the user sees a confirmation on success as well.
     */
    public void placeCommentsToTop(String replyId) {
        mTopicDetailModule.placeCommentsToTop(replyId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    mTopicDetaiView.refreshComments();
                }
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，检查网络连接！");
            }
        });
    }

    /**
     * Uses the same refresh-then-toast pattern as pinning, through the module's
     * deleteTopicComments request.
     */
    public void deleteComments(String commentId) {
        mTopicDetailModule.deleteTopicComments(commentId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    mTopicDetaiView.refreshComments();
                }
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，检查网络连接！");
            }
        });
    }

    /**
     * The result goes to the caller's callback rather than to the view, so only the adapter item
     * that asked for this user receives the profile. The callback is final so the anonymous class
     * can use it.
     */
    public void getPersonalInfo(String userId, int index, final MyCommentsForIndexAdapter.OnGetPersonalInfoCallback onGetPersonalInfoCallback) {
        mTopicDetailModule.reqPersonalInfo(userId, index, new IResponseCallback<OtherPersonlBackInfo>() {
            @Override
            public void onSuccess(OtherPersonlBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        onGetPersonalInfoCallback.showPersonalInfo(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * Only a status 0 response reaches showReportSuccess. The reason code is sent unchanged, and
     * its meaning is settled between the screen and the server.
     */
    public void reportTopic(String topicId, String reportInfoCode) {
        mTopicDetailModule.reportTopic(topicId, reportInfoCode, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mTopicDetaiView.showReportSuccess(data);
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
     * Deletes a reply through deleteUserComments and then asks the view to reload, the same flow
     * deleteComments uses.
     */
    public void deleteReply(String replyId) {
        mTopicDetailModule.deleteUserComments(replyId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    mTopicDetaiView.refreshComments();
                }
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，检查网络连接！");
            }
        });
    }

    /**
     * Only status 0 reaches showOnClickPrise. Any other status, a null response or a failure
     * leaves the adapter's like state untouched, so the row never shows a like the server refused.
     */
    public void add1Prise(String replyId, final MyCommentsForIndexAdapter.OnClickPriseCallback onClickPriseCallback) {
        mTopicDetailModule.add1Prise(replyId, new IResponseCallback<AddPriseBackInfo>() {
            @Override
            public void onSuccess(AddPriseBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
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
     * Mirrors add1Prise: the adapter's unlike callback runs only on status 0, and a null response
     * does nothing.
     */
    public void cancle1Prise(String replyId, final MyCommentsForIndexAdapter.OnCanclePriseCallback onCanclePriseCallback) {
        mTopicDetailModule.cancle1Prise(replyId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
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
