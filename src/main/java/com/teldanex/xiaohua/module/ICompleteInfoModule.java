/*
 * Declares profile completion: submitting head image, nickname, sex, school and edu_year;
 * searching universities by name; and fetching the current User.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.FuzzySearchBackInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ICompleteInfoModule {
    /**
     * sex and school_id are ints, while edu_year stays a String.
     */
    void CompleteInfo(String head_img_path, String nickname, int sex, int school_id, String edu_year, IResponseCallback<CompleteInfoBackInfo> callback);
    /**
     * Looks universities up by universityname and answers with FuzzySearchBackInfo.
     */
    void fuzzySearchUniversity(String universityname, IResponseCallback<FuzzySearchBackInfo> callback);
    void reqUserInfo(IResponseCallback<User> callback);
}
