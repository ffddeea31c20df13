/*
 * Declares the Retrofit endpoints the app calls; RetrofitFactory builds the implementation, and
 * each method returns a Call that callers can pass to Request, with Gson mapping the JSON body
 * onto the declared bean type. Every method except downloadAPK carries an absolute URL, so
 * Retrofit ignores the base URL for them, while downloadAPK's path is filled in at call time. Most
 * backend requests are GETs with query parameters; the FormUrlEncoded ones send their Field values
 * in the body. Token, device and version headers are added by the client's interceptor, not
 * declared here.
 */
package com.teldanex.xiaohua.module.retrofit;

import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.CommentsForThirdInfo;
import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.CreateTopicBackInfo;
import com.teldanex.xiaohua.module.bean.FeedbackInfo;
import com.teldanex.xiaohua.module.bean.FuzzySearchBackInfo;
import com.teldanex.xiaohua.module.bean.HotTopicsBackInfo;
import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.PriseInfo;
import com.teldanex.xiaohua.module.bean.QiNiuToken;
import com.teldanex.xiaohua.module.bean.RegisterBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.module.bean.TopicOfJoinBackInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.bean.WechatToken;
import com.teldanex.xiaohua.module.bean.WechatUserInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IServerAPI {
    /**
     * The three reqToken overloads hit the same token endpoint; this one identifies the user by
     * openId alone, with every value in the query string.
     */
    @GET("http://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Query("open_id") String openId, @Query("login_type") int login_type, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType);

    /**
     * Account login: the password travels as a form field in the body while account and device
     * values stay in the query string. FormUrlEncoded is required because Retrofit rejects Field
     * parameters without it.
     */
    @FormUrlEncoded
    @POST("http://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Query("account") String account, @Field("passwd") String passwd, @Query("login_type") int login_type, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType);

    /**
     * Sends account, password and openId together, with only passwd in the body.
     */
    @FormUrlEncoded
    @POST("http://api.campus.example/index.php?r=identity/gettoken")
    Call<TokenBean> reqToken(@Query("account") String account, @Field("passwd") String passwd, @Query("open_id") String openId, @Query("login_type") int login_type, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType);

    /**
     * POST without FormUrlEncoded, so every value goes in the query string; the date argument is
     * sent under the name edu_year.
     */
    @POST("http://api.campus.example/index.php?r=index/personinfo")
    Call<CompleteInfoBackInfo> reqCompleteInfo(@Query("head_img") String headImgUrl, @Query("nickname") String nickname, @Query("sex") int sex, @Query("school_id") int school_id, @Query("edu_year") String date);

    //获取七牛token
    @GET("http://api.campus.example/index.php?r=identity/getqiniutoken")
    Call<QiNiuToken> reqQiNiuToken();

    //创建话题
    @GET("http://api.campus.example/index.php?r=main/createtopic")
    Call<CreateTopicBackInfo> createTopic(@QueryMap Map<String, String> params);

    /**
     * The map's entries become form fields in the body, so the caller chooses every field name.
     */
    @FormUrlEncoded
    @POST("http://api.campus.example/index.php?r=index/resetpwd")
    Call<SimpleBackInfo> findPsw(@FieldMap Map<String, String> params);

    /**
     * Registration also posts a caller-built map as form fields; Retrofit throws if the FieldMap
     * contains a null key or value.
     */
    @FormUrlEncoded
    @POST("http://api.campus.example/index.php?r=identity/regist")
    Call<RegisterBackInfo> register(@FieldMap Map<String, String> params);

    /**
     * Paged list of the user's own topics; page goes into the query string as given.
     */
    @GET("http://api.campus.example/index.php?r=main/getmytopic")
    Call<MyTopicsBackInfo> reqMyTopics(@Query("page") int page);

    /**
     * Same single page parameter as reqMyTopics, mapped to TopicOfJoinBackInfo.
     */
    @GET("http://api.campus.example/index.php?r=main/parttopic")
    Call<TopicOfJoinBackInfo> reqJoinTopics(@Query("page") int page);

    /**
     * sms_type is a caller-chosen String sent unchanged alongside the mobile number.
     */
    @GET("http://api.campus.example/index.php?r=identity/sendsms")
    Call<SimpleBackInfo> regSendSMS(@Query("mobile") String mobile, @Query("sms_type") String sms_type);

    /**
     * Takes no parameters, so the request carries only the headers added by the client's
     * interceptor, including the stored token.
     */
    @GET("http://api.campus.example/index.php?r=index/getpersoninfo")
    Call<User> regUserInfo();

    /**
     * The school text is sent as typed; results map to FuzzySearchBackInfo.
     */
    @GET("http://api.campus.example/index.php?r=index/school")
    Call<FuzzySearchBackInfo> reqUniversity(@Query("school") String school);

    //热门话题
    @GET("http://api.campus.example/index.php?r=main/hottopic")
    Call<HotTopicsBackInfo> reqHotTpoics();

    //全话题列表
    @GET("http://api.campus.example/index.php?r=main/hometopiclist")
    Call<TopicListInfo> reqTopicList(@Query("page") int page, @Query("pagesize") int pagesize);

    //一级评论列表
    @GET("http://api.campus.example/index.php?r=main/homecommentlist")
    Call<TopicCommentsListInfo> reqTopicCommentsList(@Query("topicId") String topicId, @Query("page") int page);

    //二级评论列表
    @GET("http://api.campus.example/index.php?r=main/getcommentdetail")
    Call<CommentsDetailInfo> reqCommentsDetailForSecondary(@Query("replyId") String replyId, @Query("page") int page);

    //三级评论列表
    @GET("http://api.campus.example/index.php?r=main/getlastcomment")
    Call<CommentsForThirdInfo> reqCommentsDetailForThird(@Query("reply2Id") String reply2Id, @Query("page") int page);

    //特殊话题
    @GET("http://api.campus.example/index.php?r=main/seartopic")
    Call<HotTopicsBackInfo> reqSpecialTpoics(@Query("keyword") String keyword);

    //特殊话题详情评论列表
    @GET("http://api.campus.example/index.php?r=main/gettopicdetail")
    Call<TopicDetailInfo> reqTopicDetailCommentsList(@Query("topicId") String topicId, @Query("page") int page);

    //点赞列表
    @GET("http://api.campus.example/index.php?r=main/likelist")
    Call<PriseInfo> reqPriseList(@Query("replyId") String id, @Query("page") int page);

    /**
     * imgUrl may be null: Retrofit omits a Query parameter whose value is null, so a text-only
     * comment sends just topicId and content.
     */
    @GET("http://api.campus.example/index.php?r=main/addretp")
    Call<AddComments1BackInfo> send1Comments(@Query("topicId") String topicId, @Query("content") String content, @Query("reply_img") String imgUrl);

    /**
     * commentId is sent under the name reply1Id.
     */
    @GET("http://api.campus.example/index.php?r=main/addtoonery")
    Call<AddComments2BackInfo> add2Comments(@Query("reply1Id") String commentId, @Query("content") String content);

    /**
     * Both add3Comments overloads use one endpoint; this one sends no pid.
     */
    @GET("http://api.campus.example/index.php?r=main/addthirdry")
    Call<AddComments3BackInfo> add3Comments(@Query("reply2Id") String commentId, @Query("content") String content);

    /**
     * Passing null for pid yields exactly the request of the two-argument overload, since null
     * query values are dropped.
     */
    @GET("http://api.campus.example/index.php?r=main/addthirdry")
    Call<AddComments3BackInfo> add3Comments(@Query("reply2Id") String commentId, @Query("content") String content, @Query("pid") String pid);

    //一级评论点赞
    @GET("http://api.campus.example/index.php?r=main/addlike")
    Call<AddPriseBackInfo> add1Prise(@Query("replyId") String replyId);

    /**
     * Undo for add1Prise, keyed by the same replyId, answered with a SimpleBackInfo.
     */
    @GET("http://api.campus.example/index.php?r=main/cancellike")
    Call<SimpleBackInfo> cancle1Prise(@Query("replyId") String replyId);

    //二级评论点赞
    @GET("http://api.campus.example/index.php?r=main/addlike2")
    Call<AddPriseBackInfo> add2Prise(@Query("reply2Id") String replyId);

    /**
     * Undo for add2Prise, keyed by the same reply2Id value.
     */
    @GET("http://api.campus.example/index.php?r=main/canclelike2")
    Call<SimpleBackInfo> cancle2Prise(@Query("reply2Id") String replyId);

    /**
     * Sends only the topicId; the response is a SimpleBackInfo.
     */
    @GET("http://api.campus.example/index.php?r=main/addpageview")
    Call<SimpleBackInfo> addPreviewNum(@Query("topicId") String topicId);

    /**
     * The caller's replyId argument is sent under the name commentId.
     */
    @GET("http://api.campus.example/index.php?r=main/delcomment")
    Call<SimpleBackInfo> reqDeleteTopicComment(@Query("commentId") String replyId);

    /**
     * Takes no page argument, unlike the other list requests.
     */
    @GET("http://api.campus.example/index.php?r=main/messagelist")
    Call<MessageBackInfo> reqMessages();

    /**
     * Marks a single message by mid; markAllRead covers all messages in one request.
     */
    @GET("http://api.campus.example/index.php?r=main/markread")
    Call<SimpleBackInfo> reqMarkRead(@Query("mid") String mid);

    /**
     * Keyed by replyId, whereas reqDeleteTopicComment uses another endpoint and the name
     * commentId.
     */
    @GET("http://api.campus.example/index.php?r=main/delmyreply")
    Call<SimpleBackInfo> reqDeleteUserComment(@Query("replyId") String replyId);

    //消息全部标为已读
    @GET("http://api.campus.example/index.php?r=main/readall")
    Call<SimpleBackInfo> markAllRead();

    /**
     * Both passwords go as form fields in the body rather than the query string, and the reply
     * maps to ChangePswInfo.
     */
    @FormUrlEncoded
    @POST("http://api.campus.example/index.php?r=index/changepass")
    Call<ChangePswInfo> reqChangePsw(@Field("oldpwd") String oldpwd, @Field("newpwd") String newPwd);

    /**
     * No parameters; like regUserInfo it depends on the token header.
     */
    @GET("http://api.campus.example/index.php?r=index/getmypage")
    Call<MineInfo> reqMyInfo();

    /**
     * The feedback text travels in the query string, so Retrofit URL-encodes it.
     */
    @GET("http://api.campus.example/index.php?r=index/suggest")
    Call<SimpleBackInfo> commitFeedback(@Query("content") String content);

    /**
     * Returns the feedback list mapped to FeedbackInfo.
     */
    @GET("http://api.campus.example/index.php?r=index/suggestlist")
    Call<FeedbackInfo> reqFeedback();

    /**
     * With Object as the type Gson maps the JSON to generic maps and lists, so callers get no
     * typed fields and Request's BaseBean status check never applies.
     */
    @GET("http://api.campus.example/index.php?r=index/readfeedback")
    Call<Object> markFeedBackRead();

    //获取topic管理页数据
    @GET("http://api.campus.example/index.php?r=main/managetopic")
    Call<TopicManageInfo> getTopicManage(@Query("topicId") String topicId);

    //删除讨论
    @GET("http://api.campus.example/index.php?r=main/deltopic")
    Call<SimpleBackInfo> deleteTopic(@Query("topicId") String topicId);

    //举报讨论
    @GET("http://api.campus.example/index.php?r=main/report")
    Call<SimpleBackInfo> reportTopic(@Query("topicId") String topicId, @Query("reportId") String reportId);

    //保存个签
    @GET("http://api.campus.example/index.php?r=index/signature")
    Call<SimpleBackInfo> savePersonalSing(@Query("content") String content);


    //获取个人主页数据
    @GET("http://api.campus.example/index.php?r=index/mypersondetail")
    Call<OtherPersonlBackInfo> reqPersonalInfo(@Query("userId") String userId, @Query("page") int page);

    //拉去版本信息
    @GET("http://api.campus.example/index.php?r=index/checkversion")
    Call<VersionInfo> reqVersionInfo();

    //动态评论置顶
    @GET("http://api.campus.example/index.php?r=main/commenttop")
    Call<SimpleBackInfo> reqPlaceToTop(@Query("replyId") String replyId);

    //话题管理页介绍
    @GET("http://api.campus.example/index.php?r=main/edittopic")
    Call<SimpleBackInfo> saveTopicDesc(@Query("topicId") String topicId, @Query("desc") String desc);

    //下载更新包
    @GET("{apkUrl}")
    Call<ResponseBody> downloadAPK(@Path("apkUrl") String apkUrl);


    //微信获取access_token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<WechatToken> wechat_access_token(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    //微信获取用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Call<WechatUserInfo> wechat_userinfo(@Query("access_token") String access_token, @Query("openid") String openid);


}
