/*
 * Sends main-screen requests through IMainModule and forwards the results either to IMainView or
 * to an AdapterCallback supplied by the caller. A response counts as successful only with status
 * 0; other statuses usually show the server's message. Request failures show a network toast,
 * except in the fire-and-forget calls markAllRead and addPreviewNum, which drop every result.
 */
package com.teldanex.xiaohua.presenter;

import android.app.Activity;
import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IMainModule;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.imp.MainModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IMainView;

import java.util.List;

public class MainPresenter extends BasePresenter {
    private IMainModule mMainModule;
    private IMainView mMainView;
    private Activity activity;
    /**
     * On status 0, persists the returned user id in SPUtils under "userID". A null response is
     * ignored quietly.
     */
    public void getUserInfo() {
        mMainModule.reqUserInfo(new IResponseCallback<User>() {
            @Override
            public void onSuccess(User data) {
                if(data!=null){
                    if(data.getStatus() == 0){
                        SPUtils.saveString(BaseApplication.getContext(), "userID",data.getUserId());
                    }else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * The success response is discarded; only a request failure gives feedback.
     */
    public void markAllRead() {
        mMainModule.markAllRead(new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"网络不给力!");
            }
        });

    }

    /**
     * The view is cast to both Context and Activity, so it must be an Activity.
     */
    public MainPresenter(IMainView iMainView) {
        mMainModule = new MainModuleImp((Context) iMainView);
        mMainView = iMainView;
        activity = (Activity) mMainView;
    }

    /**
     * Both outcomes are dropped, so a failed count update is invisible to the user.
     */
    public void addPreviewNum(String topicId){
        mMainModule.addPreviewNum(topicId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * The page index and size are pulled from the view at call time, so the view must update them
     * before each call to page forward.
     */
    public void reqTopicList() {
        mMainModule.getTopicList(mMainView.getPageIndex(),mMainView.getPageSize(), new IResponseCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo data) {
                if (data.getStatus()==0 ){
                    mMainView.showTopic(data);
                }else {
                    // A non-zero status and a network failure both report -1 to
                    // showNewLoadNumView, so the view receives the same signal in either case.
                    mMainView.showNewLoadNumView(-1);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法加载数据，请检查网络连接！");
                mMainView.showNewLoadNumView(-1);
            }
        });
    }

    public void reqMessageList() {
        mMainModule.getMessageList(new IResponseCallback<MessageBackInfo>() {
            @Override
            public void onSuccess(MessageBackInfo data) {
                if (data.getStatus()==0){
                    // Only the list is handed over, not the whole MessageBackInfo as in
                    // MessageCenterPresenter.
                    mMainView.showMessageList(data.getMessageList());
                }else {
                    ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法加载数据，请检查网络连接！");
            }
        });
    }

    /**
     * The caller chooses the topic and page. The comment list reaches adapterCallback only on
     * status 0, so the adapter gets no call at all on an error.
     */
    public void showtTopicCommentsList(String topicID,int pageIndex,final MainPresenter.AdapterCallback adapterCallback){
        mMainModule.getTopicCommentsList(topicID, pageIndex, new IResponseCallback<TopicCommentsListInfo>() {
            @Override
            public void onSuccess(TopicCommentsListInfo data) {
                if(data.getStatus()==0){
                    adapterCallback.getAdapterData(data.getList());

                }else {
                    ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法加载数据，请检查网络连接！");
            }
        });

    }

    /**
     * Lets a comment adapter receive a page of TopicComments directly, without routing through
     * IMainView.
     */
    public interface AdapterCallback{
        void getAdapterData(List<TopicComments> topicCommentsList);

    }
}
