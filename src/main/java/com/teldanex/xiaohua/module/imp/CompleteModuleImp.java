/*
 * Supplies profile completion calls: a fuzzy school search, submitting the completed profile, and
 * reading the current user. Each method hands a serverAPI Call with the caller's callback to a
 * fresh Request on the stored context, so the calls share no state.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ICompleteInfoModule;
import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.FuzzySearchBackInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class CompleteModuleImp extends BaseModule implements ICompleteInfoModule {

    private Context context;

    public CompleteModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fuzzySearchUniversity(String quest, IResponseCallback<FuzzySearchBackInfo> iResponseCallback) {
        // The search text quest is passed through as typed, with no trimming or empty check here.
        Call<FuzzySearchBackInfo> call = serverAPI.reqUniversity(quest);
        new Request<FuzzySearchBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void CompleteInfo(String head_img_path, String nickname, int sex, int school_id, String edu_year, IResponseCallback<CompleteInfoBackInfo> iResponseCallback) {
        // school_id travels as an int and edu_year as a String. The image path, nickname and sex
        // are passed on without checks.
        Call<CompleteInfoBackInfo> call = serverAPI.reqCompleteInfo(head_img_path, nickname, sex, school_id, edu_year);
        new Request<CompleteInfoBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqUserInfo(IResponseCallback<User> iResponseCallback) {
        // Same serverAPI.regUserInfo call as MainModuleImp.reqUserInfo, returning a User.
        Call<User> call = serverAPI.regUserInfo();
        new Request<User>(context).requestServer(call, iResponseCallback);
    }

}
