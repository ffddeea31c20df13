/*
 * Checks the password-change form held by the view. Only when all three fields are filled and the
 * two new entries match does it send MD5 hashes of the old and new password through the module.
 * Problems with the input and the server's reply are shown as short toasts. The view hears of the
 * result only when the server reports status 0. The view must also be a Context, because the
 * module is built from it.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IChangePswModule;
import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.module.imp.ChangePswModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IChangePswView;

public class ChangePswPresenter extends BasePresenter{

    private IChangePswModule iChangePswModule;
    private IChangePswView iChangePswView;

    public ChangePswPresenter(IChangePswView iChangePswView) {
        // The cast means any view that is not a Context, such as an Activity, fails with
        // ClassCastException here, at construction.
        this.iChangePswModule = new ChangePswModuleImp((Context) iChangePswView);
        this.iChangePswView = iChangePswView;
    }

    public void changePsw() {
        // The checks run in order and stop at the first failure, so only one toast shows. For
        // example, an empty old password with mismatched new ones reports only the missing old
        // password.
        if (TextUtils.isEmpty(iChangePswView.getOldPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入旧密码!");
        } else if (TextUtils.isEmpty(iChangePswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入新密码!");
        } else if (TextUtils.isEmpty(iChangePswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请再次输入新密码!");
        } else if (!iChangePswView.getNewPsw().equals(iChangePswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "两次密码不一致!");
        } else {
            // Only the hashes leave the presenter; the plain-text passwords are not passed to the
            // module.
            String md5OldPsw = EncryUtils.md5Encode(iChangePswView.getOldPsw());
            String md5NewPsw = EncryUtils.md5Encode(iChangePswView.getNewPsw());
            iChangePswModule.changePsw(md5OldPsw, md5NewPsw, new IResponseCallback<ChangePswInfo>() {
                @Override
                public void onSuccess(ChangePswInfo data) {
                    if (data.getStatus() == 0) {
                        iChangePswView.onChangePswSuccess(data);
                    }
                    // The server's message is toasted whatever the status, so both success and
                    // rejection show the server's text.
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                }
            });
        }
    }
}
