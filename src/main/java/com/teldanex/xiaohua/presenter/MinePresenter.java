/*
 * Loads the user's own profile data through IMineModule and shows it in IMineView. It also sends a
 * feedback-read marker whose outcome is ignored.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IMineModule;
import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.module.imp.MineModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IMineView;

public class MinePresenter extends BasePresenter {
    private IMineView mMineView;
    private IMineModule mMineModule;
    public MinePresenter(IMineView iMineView){
        mMineView = iMineView;
        mMineModule = new MineModuleImp((Context) mMineView);
    }

    /**
     * The view is updated only for a non-null, status-0 response. Other statuses show the server's
     * message, and a request failure shows a network toast.
     */
    public void getMyInfo() {
        mMineModule.reqMyInfo(new IResponseCallback<MineInfo>() {
            @Override
            public void onSuccess(MineInfo data) {
                if (data!=null) {
                    if (data.getStatus() == 0) {
                        mMineView.showInitView(data);
                    } else {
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
     * Both outcomes are dropped, so the user never learns whether the feedback was marked read.
     */
    public void markFeedBackRead(){
        mMineModule.markFeedBackRead(new IResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
