/*
 * Checks for a newer app version from the settings screen. checkUpdata gives the module a callback
 * that forwards a status-0 VersionInfo to the caller's OnUpdataCallback; otherwise it toasts the
 * server message or a network error. What to do with the version is left to the caller.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.module.ISettingsModule;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.imp.SettingsModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ISettingsView;

public class SettingsPresenter {

    private ISettingsView mSettingsView;
    private ISettingsModule mSettingsModule;

    public SettingsPresenter(ISettingsView iSettingsView) {
        // The view is cast to Context for the module, so it must be a Context subclass.
        this.mSettingsModule = new SettingsModuleImp((Context) iSettingsView);
        this.mSettingsView = iSettingsView;
    }

    public void checkUpdata(OnUpdataCallback onUpdataCallback) {
        IResponseCallback<VersionInfo> reponseCallback = new IResponseCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo response) {
                // A null response produces neither a toast nor a callback, so the caller hears
                // nothing back.
                if (response != null) {
                    if (response.getStatus() == 0) {
                        onUpdataCallback.callback(response);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        };

        mSettingsModule.reqVersionInfo(reponseCallback);
    }

    /**
     * Implemented by callers of checkUpdata and invoked only for a response whose status is 0.
     */
    public interface OnUpdataCallback {
        public void callback(VersionInfo versionInfo);
    }
}
