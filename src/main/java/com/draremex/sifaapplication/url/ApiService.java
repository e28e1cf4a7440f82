/*
 * Declares the app's server endpoints as Retrofit methods, each returning an RxJava Observable of
 * the Gson-parsed response body. Instances come from RequestService.createApiService or
 * createNewApiService, which bind this same interface to two different base URLs, so the caller's
 * choice of factory picks the host, not the method. Every argument except uploadPhoto's image part
 * is a @Query, so even POST calls carry their data in the URL query string, where RequestService's
 * interceptor appends the common parameters and signs the whole query set. Paths that start with a
 * slash resolve from the host root, and the others are appended to the base URL.
 */
package com.draremex.sifaapplication.url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.draremex.sifaapplication.bean.AlipayInfo;
import com.draremex.sifaapplication.bean.ApiResponse;
import com.draremex.sifaapplication.bean.BaseResponseBean;
import com.draremex.sifaapplication.bean.BaseResult;
import com.draremex.sifaapplication.bean.HistoryTask;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.SifaAds;
import com.draremex.sifaapplication.bean.UpdateVersion;
import com.draremex.sifaapplication.bean.UploadInfo;
import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.bean.WXpayInfo;
import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.bean.goods.GetAverageScoreResponse;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.SaveLiveAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.TodayLive;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.goods.UserModules;
import com.draremex.sifaapplication.bean.live.LiveSendEmailBean;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.PCVideoInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime, and each method maps to one HTTP call that is
 * sent only when the returned Observable is subscribed to. The Observable emits one parsed body
 * and then completes, or it emits an error: an IOException for network failures, or an
 * HttpException from the RxJava adapter for non-2xx replies.
 */
public interface ApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL might carry; relative paths such as sys/version.do below are appended
     * to the base URL instead. Because uid is a boxed Integer, a null uid is left out of the query
     * instead of being sent as a value.
     */
    @POST("/customer/logout.do")
    Observable<BaseResult<String>> loginOut(@Query("uid") Integer uid);

    /**
     * The apptype value is sent as-is in the query, and the whole reply body is parsed into
     * UpdateVersion rather than into one of the BaseResult or ApiResponse wrappers used by other
     * calls.
     */
    @POST("sys/version.do")
    Observable<UpdateVersion> getNewAPK(@Query("apptype") String appType);

    /**
     * The user name and password go in the query string, so they are part of the URL and of the
     * parameter set RequestInterceptor signs; that interceptor logs only the part of the URL
     * before '?', so these values are not logged. A null loginType is dropped from the query.
     */
    @POST("/customer/login.do")
    Observable<UserInfo> getLoginByPwd(@Query("user") String name,
                                       @Query("password") String pwd, @Query("loginType") Integer type);

    /**
     * 获取短信验证码
     */
    @POST("/sms/sendCaptcha.do")
    Observable<BaseResult<Object>> getSmS(@Query("mobile") String phoneNum,
                              @Query("type") Integer type);

    /**
     * 免密登陆
     */
    @POST("customer/loginDirecly.do")
    Observable<UserInfo> getUserInfo(@Query("mobile") String phone,
                                     @Query("key") String key, @Query("captcha") String captcha);

    /**
     * The path contains "getUserInfo.do", so RequestInterceptor sends v=4.0 for this call instead
     * of the default 3.0. For example, ".../customer/getUserInfo.do?..." becomes "...&v=4.0"
     * before the signature is computed.
     */
    @POST("customer/getUserInfo.do")
    Observable<UserInfo> getUserInfo1(@Query("") String MSCode);

    /**
     * 验证手机号码是否注册
     */
    @POST("/customer/canLoginDirecly.do")
    Observable<Object> getLogin(@Query("mobile") String phoneNum);


    /**
     * The new password, mobile number, key and captcha are all sent as query parameters and so are
     * covered by the request signature. The reply is parsed into the same UserInfo type that the
     * login calls return.
     */
    @POST("customer/resetPassword.do")
    Observable<UserInfo> getUser(@Query("newpassword") String pwd,
                                 @Query("mobile") String phoneNum, @Query("key") String key, @Query("captcha") String smsCode);

    /**
     * provinceId and cityId are primitive longs, so they are always present in the query, with 0
     * sent when the caller passes 0. A null nickName or gendar is skipped by Retrofit and never
     * reaches the server. The query names, including the spelling "gendar", must match what the
     * server reads.
     */
    @POST("customer/saveUserInfo.do")
    Observable<ApiResponse<Boolean>> saveUser(@Query("nickName") String mNickName, @Query("gendar") String mGendar, @Query("provinceId") long mProvinceId,
                                  @Query("cityId") long mCityId);

    /**
     * The URL contains "getStatistic.do", so RequestInterceptor sends v=4.0. The match is a
     * substring test on the full URL, so exam/getStatistic.do further down also gets v=4.0.
     */
    @POST("customer/getStatistic.do")
    Observable<UserStatistic> getUserStatic(@Query("categoryId") String categoryId);

    //套餐选择
    @POST("goods/getListForSail.do")
    Observable<SailGoods> getGoodsList(@Query("categoryId") long categoryId, @Query("categoryChildId") long categoryChildId);

    //套餐选择
    @POST("goods/v1/getListForSale.do")
    Observable<SailGoods> getGoodsList(@Query("categoryId") long categoryId, @Query("categoryChildId") long categoryChildId,
                                       @Query("page") String page, @Query("subjectId") String subjectId,
                                       @Query("strategyType") String strategyType);

    //支付服务(调用第三方服务)
    @POST("order/createOrder.do")
    Observable<WXpayInfo> createOrder(@Query("payType") String payType, @Query("goodIds") String goodsIds);

    //支付服务(调用第三方服务)
    @POST("order/createOrder.do")
    Observable<AlipayInfo> createOrderByAli(@Query("payType") String payType, @Query("goodIds") String goodsIds);

    //套餐选择获取商品信息
    @POST("goods/getGoodsDetail.do")
    Observable<GoodsDetail> getGoodsDetail(@Query("goodsId") long gid);


    /**
     * Takes the goods id under the same query name, goodsId, that getGoodsDetail uses; the reply
     * is parsed into UserModules.
     */
    @POST("goods/getModules.do")
    Observable<UserModules> getUserModules(@Query("goodsId") long goodId);

    /**
     * The part name embeds a closing quote and a filename, so the Content-Disposition header reads
     * name="imgFile"; filename="image.png" and the server treats the body as a file upload. Only
     * categoryId and the common parameters are query values, so the signature covers them but not
     * the image bytes.
     */
    @Multipart
    @POST("customer/uploadAvatar.do")
    Observable<UploadInfo> uploadPhoto(@Part("imgFile\"; filename=\"image.png") RequestBody imgList, @Query("categoryId") String id);

    //获取广告
    @POST("ad/getList.do")
    Observable<SifaAds> getAds(@Query("categoryId") long categoryId, @Query("position") int position);

    //获取地区数据
    @POST("sys/getRegion.do")
    Observable<Object> getSigAdds(@Query("") String t);

    //发送邮件
    @POST("mail/v1/send.do")
    Observable<LiveSendEmailBean> sendEmailToUser(@Query("contentType") int contentType,
                                       @Query("type") int type,
                                       @Query("involvedId") long involvedId,
                                       @Query("receiver") String receiver);

    //拉取用户套餐
    @POST("goods/getsNew.do")
    Observable<UserGoods> getUserGoods(@Query("categoryId") long categoryId);

    /**************************学习****************************************/

    //直播接口
    @POST("live/getByCategoryId.do")
    Observable<TodayLive> getTodayLive(@Query("categoryId") long categoryId,
                                       @Query("type") int type,
                                       @Query("hasPlayback") int hasPlayback,
                                       @Query("notWatched") int notWatched,
                                       @Query("sTime") long sTime,
                                       @Query("eTime") long eTime);

    //拉取每日一练试卷数据
    @POST("exam/getOne.do")
    Observable<DayExam> getOneInfo(@Query("categoryId") long categoryId, @Query("subjectId") String subjectId);


    //点赞点蕃茄
    @POST("customerEvent/getList.do")
    Observable<ShareOrBuyTomato> getShareOrBuyTomato(@Query("type") int type, @Query("subType") int subType);

    //分享成功...
    @POST("customerEvent/tomatoEvent.do")
    Observable<Object> getTomatoRecord(@Query("data") String data);

    //获取我的番茄数量
    @POST("customerEvent/getTomato.do")
    Observable<Object> getUserTomatoSize(@Query("userid") String userId);

    /**********************真题库*****************************/
    @POST("exam/getStatistic.do")
    Observable<StatisticBean> getStatistic(@Query("categoryId") long categoryId,
                                           @Query("subjectId") String subjectId);

    //获取知识点
    @GET("exam/getOutlineTree.do")
    Observable<OutLineTreeWrapper> getExamList(@Query("uid") long uid,
                                               @Query("categoryId") long categoryId,
                                               @Query("subjectId") String subjectId);

    //获取试题列表
    @GET("exam/getsByOutlineId.do")
    Observable<ExamInfo> getChapter(@Query("categoryId") long categoryId,
                                    @Query("subjectId") int subjectId,
                                    @Query("outlineId") long outlineId);

    //上传章节练习
    @POST("exam/saveExamRecord.do")
    Observable<TrueExamRecordInfo> upLoadChapterExam(@Query("uid") long uid,
                                                     @Query("paramsKey") String paramsKey);

    //上传历年真题统计
    @POST("exam/savePaperResult.do")
    Observable<TrueExamRecordInfo> upLoadTrueExam(@Query("uid") long uid,
                                                  @Query("paramsKey") String paramsKey);

    //历年真题查询
    @GET("exam/getPapers.do")
    Observable<TrueSubjectInfo> getTrueList(@Query("categoryId") long categoryId,
                                            @Query("subjectId") String subjectId,
                                            @Query("outlinId") String outlineId);

    //历年某张真题详情
    @GET("exam/getPaperById.do")
    Observable<TrueExamWrapInfo> getPapers(@Query("categoryId") long categoryId,
                                           @Query("subjectId") int subjectId,
                                           @Query("paperId") int paperId);

    //觉得这道题错了
    @POST("exam/addExamError.do")
    Observable<TrueExamRecordInfo> reportExamError(@Query("errorType") String errorType,
                                                   @Query("errorDesc") String errorDesc,
                                                   @Query("questionId") long questionId);

    //历年真题收藏列表
    @GET("exam/getFavoriteOutlineTree.do")
    Observable<OutLineTreeWrapper> getCollectedExamTree(@Query("categoryId") long categoryId,
                                                        @Query("subjectId") String subjectId);

    //知识点下的收藏试题
    @GET("exam/getFavoriteByOutline.do")
    Observable<ExamInfo> getCollectedExam(@Query("categoryId") long categoryId,
                                          @Query("subjectId") int subjectId,
                                          @Query("outlineId") long outlineId);

    //收藏
    @POST("exam/addFavorite.do")
    Observable<TrueExamRecordInfo> addCollectedExam(@Query("questionId") long questionId,
                                                    @Query("parentId") long parentId);

    //取消收藏
    @POST("exam/deleteFavorite.do")
    Observable<TrueExamRecordInfo> deleteCollectedExam(@Query("questionId") long questionId,
                                                       @Query("parentId") long parentId);

    //错题列表
    @GET("exam/getErrorOutlineTree.do")
    Observable<OutLineTreeWrapper> getError(@Query("categoryId") long categoryId,
                                            @Query("subjectId") String subjectId);

    //知识点下的错题
    @GET("exam/getErrorExamByOutline.do")
    Observable<ExamInfo> getError(@Query("categoryId") long categoryId,
                                  @Query("subjectId") int subjectId,
                                  @Query("outlineId") long outlineId);

    //删除错题
    @POST("exam/deleteError.do")
    Observable<TrueExamRecordInfo> removeErrorExam(@Query("itemId") long itemId);


    //获取任务
    @POST("task/getList.do")
    Observable<HistoryTask> getTaskList(@Query("categoryId") long categoryId);

    //获取视频列表
    @POST("module/getModuleVideos.do")
    Observable<VideoListInfo> getVideos(@Query("moduleId") String moduleId);

    //智能出题
    @GET("exam/getExamIntelligent.do")
    Observable<ExamInfo> getDayTrueExam(
            @Query("categoryId") long categoryId,
            @Query("subjectId") int subjectId);


    //课程评价入口接口
    @GET("goods/v1/getAverageScore.do")
    Observable<GetAverageScoreResponse> getAverageScore(@Query("goodsId") long goodsId);

    //获取课程评论列表
    @GET("goods/v1/getGoodsAppraise.do")
    Observable<GetGoodsAppraiseResponse> getGoodsAppraises(
            @Query("goodsId") long goodsId,
            @Query("pageSize") long pageSize,
            @Query("currentPage") long currentPage,
            @Query("minScore") long minScore,
            @Query("minLength") long minLength);

    //实时视频评价
    @POST("live/v1/saveLiveAppraise.do")
    Observable<ResponseBody> saveLiveAppraise(@Query("webcastAppraiseData") String data);

    //生成二维码ID
    @POST("viewOnPC/v1/generateCode.do")
    Observable<PCVideoInfo> getLiveCodeOnPC(@Query("type") int type,
                                            @Query("subType") int subType,
                                            @Query("involvedId") long involvedId);

    //结束电脑端在线观看
    @POST("viewOnPC/v1/endViewOnPC.do")
    Observable<BaseResponseBean> stopLivePlayOnPC(@Query("type") int type);

    //获取PC端在线视频播放ID
    @POST("video/gnerateViewCode.do")
    Observable<PCVideoInfo> getPCVideoCode(@Query("videoId") long videoId,
                                           @Query("moduleId") long moduleId,
                                           @Query("type") int type);

    //切换电脑端在线观看的视频
    @POST("video/changeVideo.do")
    Observable<Object> changePCVideo(@Query("videoId") long videoId,
                                        @Query("moduleId") long moduleId,
                                        @Query("type") int type);

    //结束电脑端在线观看
    @POST("video/endViewOnPC.do")
    Observable<Object> stopPCVideo(@Query("") String data);

    //同步视频进度到后台
    @POST("goods/synRecordByVideo.do")
    Observable<Object> getVideoRecord(@Query("data") String data);

    //添加用户收货地址
    @POST("customer/addDeliveryAddr.do")
    Observable<Object> addUserAddress(@Query("name") String name,
                                        @Query("mobile") String mobile,
                                        @Query("provinceId") long provinceId,
                                        @Query("cityId") long cityId,
                                        @Query("addr") String addr);
}
