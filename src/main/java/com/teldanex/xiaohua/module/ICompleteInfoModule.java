package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.FuzzySearchBackInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * Profile completion calls. Results arrive via callbacks.
 */
public interface ICompleteInfoModule {
    /**
     * enroll_year and grade are ints, while student_id stays a String.
     */
    void CompleteInfo(String realname, String student_id, int enroll_year, int grade, String school, IResponseCallback<CompleteInfoBackInfo> callback);
    /**
     * Matches on a partial university name.
     */
    void fuzzySearchUniversity(String universityname, IResponseCallback<FuzzySearchBackInfo> callback);
    void reqUserInfo(IResponseCallback<User> callback);
}
