/*
 * Declares the asynchronous calls used around one comment. They load the comment's detail, paged
 * third-level comments, a user's profile and the prise list, post replies, and add or cancel
 * prises. Every method returns nothing and reports its result through an IResponseCallback typed
 * to that result.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.CommentsForThirdInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.PriseInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ICommentsDetailModule {
    void getCommentsDetail(String commentId, int page, IResponseCallback<CommentsDetailInfo> callback);

    void getThirdComments(String commentId, int page, IResponseCallback<CommentsForThirdInfo> callback);

    /**
     * send2Comments and send3Comments take the same arguments but answer with AddComments2BackInfo
     * and AddComments3BackInfo respectively.
     */
    void send2Comments(String commentId, String content, IResponseCallback<AddComments2BackInfo> callback);

    void send3Comments(String commentId, String content, IResponseCallback<AddComments3BackInfo> callback);

    /**
     * Same signature as ITopicDetailModule.reqPersonalInfo, so one implementation can serve both
     * interfaces.
     */
    void reqPersonalInfo(String userId, int page, IResponseCallback<OtherPersonlBackInfo> callback);

    void getPriseList(String commentId, int page, IResponseCallback<PriseInfo> callback);

    /**
     * This overload also takes replyToId, the third-level reply being answered.
     */
    void send3Comments(String commentId, String content, String replyToId, IResponseCallback<AddComments3BackInfo> callback);
    /**
     * add1Prise pairs with cancle1Prise, and add2Prise with cancle2Prise. Adding answers with
     * AddPriseBackInfo, while cancelling answers only with SimpleBackInfo.
     */
    void add2Prise(String commentId, IResponseCallback<AddPriseBackInfo> callback);
    void add1Prise(String commentId, IResponseCallback<AddPriseBackInfo> callback);
    void cancle1Prise(String commentId, IResponseCallback<SimpleBackInfo> callback);
    void cancle2Prise(String commentId, IResponseCallback<SimpleBackInfo> callback);
}
