/*
 * Drives a comment-detail screen. It loads a second-level comment with its likes and third-level
 * replies, posts replies at two depths, adds and removes likes at levels one and two, and fetches
 * another user's profile. Each method makes one asynchronous module call. Results go either to the
 * view or to a callback the caller passes in (an adapter or activity callback), so a single row
 * can receive its own data. Every transport failure ends in a toast. The fetch methods also toast
 * the server message on a non-zero status, while the send and like methods forward any non-null
 * reply and leave the status check to the view.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.adapter.MyCommentsDetailAdapter;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ICommentsDetailModule;
import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.CommentsForThirdInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.PriseInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.CommentsDetailModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICommentsDetailView;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;

public class CommentsDetailPresenter extends BasePresenter {
    private ICommentsDetailView mCommentsDetailView;
    private ICommentsDetailModule mCommentsDetailModule;

    public CommentsDetailPresenter(ICommentsDetailView iCommentsDetailView) {
        this.mCommentsDetailView = iCommentsDetailView;
        // The view must be a Context, because the module is constructed from it.
        this.mCommentsDetailModule = new CommentsDetailModuleImp((Context) iCommentsDetailView);
    }

    /**
     * The index is passed to the module unchanged. The presenter keeps no paging state, so the
     * caller decides which index to request next.
     */
    public void getCommentsDetail(String comments_2_id, int index) {
        mCommentsDetailModule.getCommentsDetail(comments_2_id, index, new IResponseCallback<CommentsDetailInfo>() {
            @Override
            public void onSuccess(CommentsDetailInfo data) {
                // Status 0 means success. Any other code shows the server's message and leaves the
                // view untouched.
                if (data.getStatus() == 0) {
                    mCommentsDetailView.showComments(data);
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

    public void getPriseList(String comments_2_id, int index) {
        mCommentsDetailModule.getPriseList(comments_2_id, index, new IResponseCallback<PriseInfo>() {
            @Override
            public void onSuccess(PriseInfo data) {
                if (data.getStatus() == 0) {
                    mCommentsDetailView.showPriseList(data.getList());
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

    /**
     * The callback is supplied per call, so the replies reach the caller that asked for them
     * instead of going through the shared view.
     */
    public void getThirdComments(String replay2Id, int index, final MyCommentsDetailAdapter.ThirdCommentsCallBack thirdCommentsCallBack) {
        mCommentsDetailModule.getThirdComments(replay2Id, index, new IResponseCallback<CommentsForThirdInfo>() {
            @Override
            public void onSuccess(CommentsForThirdInfo data) {
                if (data.getStatus() == 0) {
                    // A status of 0 with null data does nothing at all: no toast and no callback.
                    if (data.getData() != null) {
                        thirdCommentsCallBack.setThirdComments(data.getData());
                    }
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

    //评论功能,二楼评论
    public void send2Comments(String replyId, String message) {
        // Any non-null reply reaches the view, including one with a non-zero status, so the view
        // has to check the status itself.
        mCommentsDetailModule.send2Comments(replyId, message, new IResponseCallback<AddComments2BackInfo>() {
            @Override
            public void onSuccess(AddComments2BackInfo data) {
                if (data != null) {
                    mCommentsDetailView.showSend2CommentsSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //评论功能,三楼评论
    public void send3Comments(String reply_2_id, String content) {
        mCommentsDetailModule.send3Comments(reply_2_id, content, new IResponseCallback<AddComments3BackInfo>() {

            @Override
            public void onSuccess(AddComments3BackInfo data) {
                if (data != null) {
                    // The literal 2 tells the shared showSend3CommentsSuccess that this overload
                    // made the post; the three-argument overload below passes 3.
                    mCommentsDetailView.showSend3CommentsSuccess(data, 2);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //评论功能,四楼评论
    public void send3Comments(String reply_2_id, String reply_3_id, String content) {
        // The module takes the content before reply_3_id, which is the reverse of this method's
        // parameter order, so swapping them here would send the wrong values.
        mCommentsDetailModule.send3Comments(reply_2_id, content, reply_3_id, new IResponseCallback<AddComments3BackInfo>() {
            @Override
            public void onSuccess(AddComments3BackInfo data) {
                if (data != null) {
                    mCommentsDetailView.showSend3CommentsSuccess(data, 3);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }


    //一楼点赞功能
    public void click1Prise(String replyId) {
        mCommentsDetailModule.add1Prise(replyId, new IResponseCallback<AddPriseBackInfo>() {

            @Override
            public void onSuccess(AddPriseBackInfo data) {
                if (data != null) {
                    // Levels one and two have separate view methods, so the view knows which like
                    // counter the reply belongs to.
                    mCommentsDetailView.showAdd1PriseSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //二楼点赞
    public void click2Prise(String reply2Id) {
        mCommentsDetailModule.add2Prise(reply2Id, new IResponseCallback<AddPriseBackInfo>() {
            @Override
            public void onSuccess(AddPriseBackInfo data) {
                if (data != null) {
                    mCommentsDetailView.showAdd2PriseSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //一楼取消点赞功能
    public void cancle1Prise(String replyId) {
        // Cancelling replies with SimpleBackInfo instead of AddPriseBackInfo, and the view
        // receives it through its own method.
        mCommentsDetailModule.cancle1Prise(replyId, new IResponseCallback<SimpleBackInfo>() {

            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    mCommentsDetailView.showCancle1PriseSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //取消二楼点赞
    public void cancle2Prise(String reply2_id) {
        mCommentsDetailModule.cancle2Prise(reply2_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    mCommentsDetailView.showCancle2PriseSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    //刷新三楼评论
    public void refreshThirdComments(String reply_2_id, int index, final MyCommentsDetailAdapter.Add3CommentsCallback add3CommentsCallback) {
        // This is the same module call as getThirdComments; only the callback that gets the data
        // differs, which lets the adapter handle the two paths separately.
        mCommentsDetailModule.getThirdComments(reply_2_id, index, new IResponseCallback<CommentsForThirdInfo>() {
            @Override
            public void onSuccess(CommentsForThirdInfo data) {
                if (data.getStatus() == 0) {
                    if (data.getData() != null) {
                        add3CommentsCallback.add3CommentsCallback(data.getData());
                    }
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

    //获取个人信息
    public void getPersonalInfo(String userID, int index, final CommentsDetailActivity.BaseGetPersonalInfoCallback onGetPersonalInfoCallback) {
        mCommentsDetailModule.reqPersonalInfo(userID, index, new IResponseCallback<OtherPersonlBackInfo>() {
            @Override
            public void onSuccess(OtherPersonlBackInfo data) {
                // A null reply is ignored silently. A non-null one is checked for status 0 before
                // the caller's callback runs.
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
                // This failure message differs from the one used by the other methods in this
                // class.
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }
}
