/*
 * Loads topic lists for the search screen. getSpecialTopics requests topics for a keyword and
 * getHotTopics requests the hot list, each giving the module a callback with the same handling. On
 * success with status 0 the data list goes to the view's showHotTopics, so both results render
 * through the same view method. A non-zero status toasts the server message, and a network failure
 * toasts a fixed error.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ISearchTopicModule;
import com.teldanex.xiaohua.module.bean.HotTopicsBackInfo;
import com.teldanex.xiaohua.module.imp.SearchTopicModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ISearchTopicView;

public class SearchTopicPresenter extends BasePresenter{
    private ISearchTopicModule iSearchTopicModule;
    private ISearchTopicView iSearchTopicView;
    public SearchTopicPresenter(ISearchTopicView iSearchTopicView) {
        this.iSearchTopicView = iSearchTopicView;
        // The view is cast to Context for the module, so it must be a Context subclass.
        this.iSearchTopicModule = new SearchTopicModuleImp((Context) iSearchTopicView);
    }
    public void getSpecialTopics(String keyword){
        iSearchTopicModule.reqSpecialTpoics(keyword, new IResponseCallback<HotTopicsBackInfo>() {
            @Override
            public void onSuccess(HotTopicsBackInfo data) {
                // A null body is dropped silently, with no toast and no view update.
                if(data!=null){
                    if(data.getStatus()==0){
                        iSearchTopicView.showHotTopics(data.getData());
                    }else{
                        // Toasts use the context from BaseApplication, not the view.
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

    public void getHotTopics(){
        iSearchTopicModule.reqHotTpoics(new IResponseCallback<HotTopicsBackInfo>() {
            @Override
            public void onSuccess(HotTopicsBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        // Mirrors the handling in getSpecialTopics branch for branch.
                        iSearchTopicView.showHotTopics(data.getData());
                    }else{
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
}
