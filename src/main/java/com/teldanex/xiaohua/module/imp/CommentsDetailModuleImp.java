/*
 * Collects the network calls for comment details. Each method maps one-to-one onto a serverAPI
 * call inherited from BaseModule and passes it, with the caller's callback, to a fresh Request
 * built on the stored context. Reads cover a reply's secondary comments, its prise list, a
 * secondary reply's third-level comments and a person's info, all paged by an int index. Writes
 * add second- and third-level comments, and add or cancel prises on first- or second-level
 * replies. Apart from the context, no state is kept between calls, so the methods may be called in
 * any order.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ICommentsDetailModule;
import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.CommentsForThirdInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.PriseInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class CommentsDetailModuleImp extends BaseModule implements ICommentsDetailModule {

    /**
     * Context handed to every Request; set once in the constructor and never replaced in this
     * class.
     */
    private Context context;

    public CommentsDetailModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getCommentsDetail(String replyId, int index, IResponseCallback<CommentsDetailInfo> iResponseCallback) {
        Call<CommentsDetailInfo> call = serverAPI.reqCommentsDetailForSecondary(replyId, index);
        // A new Request is built for each call, so no Request instance is shared between
        // overlapping calls.
        new Request<CommentsDetailInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getPriseList(String replyId, int index, IResponseCallback<PriseInfo> iResponseCallback) {
        Call<PriseInfo> call = serverAPI.reqPriseList(replyId, index);
        new Request<PriseInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getThirdComments(String reply2id, int index, IResponseCallback<CommentsForThirdInfo> iResponseCallback) {
        // Third-level listing uses reqCommentsDetailForThird, keyed by a second-level reply2id
        // rather than the first-level replyId used above.
        Call<CommentsForThirdInfo> call = serverAPI.reqCommentsDetailForThird(reply2id, index);
        new Request<CommentsForThirdInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void send2Comments(String replyId, String content, IResponseCallback<AddComments2BackInfo> iResponseCallback) {
        Call<AddComments2BackInfo> call = serverAPI.add2Comments(replyId, content);
        new Request<AddComments2BackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void send3Comments(String reply2id, String content, IResponseCallback<AddComments3BackInfo> iResponseCallback) {
        // This overload omits reply3id and calls the two-argument add3Comments; the overload below
        // adds reply3id as a third argument.
        Call<AddComments3BackInfo> call = serverAPI.add3Comments(reply2id, content);
        new Request<AddComments3BackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void send3Comments(String reply2id, String content, String reply3id, IResponseCallback<AddComments3BackInfo> iResponseCallback) {
        Call<AddComments3BackInfo> call = serverAPI.add3Comments(reply2id, content, reply3id);
        new Request<AddComments3BackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void add1Prise(String replyId, IResponseCallback<AddPriseBackInfo> iResponseCallback) {
        // First-level prise keyed by replyId; add2Prise below takes a reply2Id instead. Both
        // answer with AddPriseBackInfo, while the cancel calls answer with SimpleBackInfo.
        Call<AddPriseBackInfo> call = serverAPI.add1Prise(replyId);
        new Request<AddPriseBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void add2Prise(String reply2Id, IResponseCallback<AddPriseBackInfo> iResponseCallback) {
        Call<AddPriseBackInfo> call = serverAPI.add2Prise(reply2Id);
        new Request<AddPriseBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void cancle1Prise(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Cancelling is a separate serverAPI call from adding, so the caller must choose which one
        // to send.
        Call<SimpleBackInfo> call = serverAPI.cancle1Prise(replyId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void cancle2Prise(String reply2Id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancle2Prise(reply2Id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqPersonalInfo(String id, int index, IResponseCallback<OtherPersonlBackInfo> iResponseCallback) {
        // This method does no checks on id or index; both go straight to
        // serverAPI.reqPersonalInfo.
        Call<OtherPersonlBackInfo> call = serverAPI.reqPersonalInfo(id, index);
        new Request<OtherPersonlBackInfo>(context).requestServer(call, iResponseCallback);
    }


}
