/*
 * Completes the user's profile in two steps. complete() uploads the cropped image from
 * PhotosManager through QiniuManager, and when the upload reports completion the returned key is
 * sent to the module. The nickname, sex, school and year are read from the view at that moment and
 * sent with the key. getUserInfo loads the current user for the form, and getData runs a fuzzy
 * university search for a text query. The view must be a Context, because the module and
 * DialogManager are built from it.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ICompleteInfoModule;
import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.FuzzySearchBackInfo;
import com.teldanex.xiaohua.module.bean.University;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.imp.CompleteModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.QiniuManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICompleteInfoView;
import com.qiniu.android.http.ResponseInfo;

import java.util.List;

import org.json.JSONObject;

public class CompleteInfoPresenter extends BasePresenter {
    private ICompleteInfoView mCompleteInfoView;
    private ICompleteInfoModule mCompleteInfoModule;

    public CompleteInfoPresenter(ICompleteInfoView iCompleteInfoView) {
        this.mCompleteInfoView = iCompleteInfoView;
        this.mCompleteInfoModule = new CompleteModuleImp((Context) iCompleteInfoView);
    }

    public void getUserInfo() {
        mCompleteInfoModule.reqUserInfo(new IResponseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if(user != null) {
                    if(user.getStatus() == 0) {
                        mCompleteInfoView.showUserInfo(user);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), user.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });
    }

    public void complete() {
        // A new QiniuManager is created on each call and the presenter keeps no upload state, so
        // two calls start two separate uploads.
        QiniuManager qiniuManager = new QiniuManager(BaseApplication.getContext());
        qiniuManager.uploadImgWithProgress(PhotosManager.getCropImgPath(), new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                // The upload's ResponseInfo and JSON result are not inspected here; the key is
                // forwarded as given.
                uploadToCompanyServer(key);
            }

            // Progress and cancellation events are ignored, so the presenter shows neither.
            @Override
            public void onLoading(String key, double percent) {
            }

            @Override
            public void onCancleLoading() {
            }
        });
    }

    private void uploadToCompanyServer(String imgAddr) {
        // The form values are read when the upload finishes, not when complete() was called, so
        // edits made during the upload are sent.
        mCompleteInfoModule.CompleteInfo(imgAddr, mCompleteInfoView.getNickName(), mCompleteInfoView.getSex(), mCompleteInfoView.getSchoolID(), mCompleteInfoView.getUniversityYear(), new IResponseCallback<CompleteInfoBackInfo>() {
            @Override
            public void onSuccess(CompleteInfoBackInfo data) {
                if (data != null) {
                    // Any non-null reply reaches the view whatever its status, so the view must
                    // interpret it.
                    mCompleteInfoView.showOnComplete(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // This presenter dismisses the loading dialog only on failure; on success it
                // leaves the dialog to the view.
                new DialogManager((Context) mCompleteInfoView).dissMissJuHuaDialog();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，检查网络连接！");
            }
        });

    }

    public void getData(CharSequence charSequence) {
        // Any text, including an empty string, is sent as the query; no minimum length is enforced
        // here.
        mCompleteInfoModule.fuzzySearchUniversity(charSequence.toString(), new IResponseCallback<FuzzySearchBackInfo>() {
            @Override
            public void onSuccess(FuzzySearchBackInfo data) {
                // The status is not checked, and an empty but non-null list is still passed on, so
                // the view may receive no universities.
                if (data.getData() != null) {
                    List<University> universities = data.getData();
                    mCompleteInfoView.showUniversity(universities);
                }
            }

            // Failures are silent, so the view is not told and keeps whatever it showed before.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
