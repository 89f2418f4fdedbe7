/*
 * Declares the HTTP endpoints the app calls as one Retrofit service interface. Retrofit builds the
 * implementation at runtime, turning each abstract method into a single request. The annotations
 * set the verb and path, and the parameters fill query strings, path segments or the request body.
 * Every method returns an RxJava 3 Observable, so the Retrofit instance that creates this
 * interface needs an RxJava 3 call adapter and a converter able to read the response beans. The
 * interface keeps no state, so calls are independent of one another. Any order between them, such
 * as refreshing a token or checking the profile after login, is decided by the callers.
 */
package com.tordania.common.api;

import com.tordania.common.bean.AppVersionBean;
import com.tordania.common.bean.BoMoreDayBean;
import com.tordania.common.bean.BoOneDayBean;
import com.tordania.common.bean.BpBean;
import com.tordania.common.bean.BpHistoryBean;
import com.tordania.common.bean.CardBean;
import com.tordania.common.bean.ChatCardBean;
import com.tordania.common.bean.ConfigBean;
import com.tordania.common.bean.DdDeviceBean;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.EcgHistoryBean;
import com.tordania.common.bean.FoodListBean;
import com.tordania.common.bean.FoodMoreDayBean;
import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.bean.FoodTabBean;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.bean.HealthAssessmentQuestionBean;
import com.tordania.common.bean.HealthDataBean;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.bean.HealthEvaluationQuestionBean;
import com.tordania.common.bean.HealthEvaluationResultBean;
import com.tordania.common.bean.HealthPlanBean;
import com.tordania.common.bean.HeartMoreDayBean;
import com.tordania.common.bean.HeartOneDayBean;
import com.tordania.common.bean.HrvMoreDayBean;
import com.tordania.common.bean.HrvOneDayBean;
import com.tordania.common.bean.InformationDetailBean;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.bean.LoginBean;
import com.tordania.common.bean.MedicalReportBean;
import com.tordania.common.bean.RefreshTokenBean;
import com.tordania.common.bean.RequestAlterPhoneBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.RequestEcgBean;
import com.tordania.common.bean.RequestFoodMoreDayBean;
import com.tordania.common.bean.RequestFoodOneDayBean;
import com.tordania.common.bean.RequestFoodTargetBean;
import com.tordania.common.bean.RequestForgetBean;
import com.tordania.common.bean.RequestHealthAssessmentAnswerBean;
import com.tordania.common.bean.RequestLastHealthDataBean;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.RequestMoreDayBean;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.bean.RequestPostBoBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.RequestPostFoodBean;
import com.tordania.common.bean.RequestPostHeartBean;
import com.tordania.common.bean.RequestPostSleepBean;
import com.tordania.common.bean.RequestPostStepBean;
import com.tordania.common.bean.RequestPostTemBean;
import com.tordania.common.bean.RequestPostWaterBean;
import com.tordania.common.bean.RequestPostWaterTargetBean;
import com.tordania.common.bean.RequestPsychologicalBean;
import com.tordania.common.bean.RequestRecordBpBean;
import com.tordania.common.bean.RequestRecordWeightBean;
import com.tordania.common.bean.RequestRegisterBean;
import com.tordania.common.bean.RequestSaveCardBean;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.bean.RequestUnregisterAccountBean;
import com.tordania.common.bean.RequestVerifyCodeBean;
import com.tordania.common.bean.RequestVerifyCodeLoginBean;
import com.tordania.common.bean.SleepMoreDayBean;
import com.tordania.common.bean.SleepOneDayBean;
import com.tordania.common.bean.StepMoreDayBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.bean.StressMoreDayBean;
import com.tordania.common.bean.StressOneDayBean;
import com.tordania.common.bean.TemMoreDayBean;
import com.tordania.common.bean.TemOneDayBean;
import com.tordania.common.bean.UploadHeadImageBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.bean.WaterMoreDayBean;
import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.bean.WaterTargetBean;
import com.tordania.common.bean.WeatherBean;
import com.tordania.common.bean.Weight7Bean;
import com.tordania.common.bean.WeightDetailBean;
import com.tordania.common.bean.WeightHistoryBean;
import com.tordania.common.bean.WeightPlanBean;
import com.tordania.common.bean.XhxMODayBean;
import com.tordania.common.bean.XhxMOWeekMonthYearBean;
import com.tordania.common.bean.XhxSleepReportDetailBean;
import com.tordania.common.bean.XhxSpeedReportBean;
import com.tordania.common.bean.XhxSpeedReportDetailBean;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.push.bean.RequestSavePushTokenBean;
import com.tordania.common.ui.diseasehistory.bean.DocumentHealthHistoryQuestionBean;
import com.tordania.common.ui.diseasehistory.bean.RequestSaveHealthHistoryBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 用户登录
     *
     * @param requestLoginBean
     * @return
     */
    @POST("/uapi/login/pwd")
    Observable<BaseResponseBean<LoginBean>> login(@Body RequestLoginBean requestLoginBean);

    /**
     * 检查用户是否完善信息
     *
     * @param accessToken
     * @return
     */
    @GET("/uapi/v1/users/check")
    Observable<BaseResponseBean<Boolean>> checkUserInfo(@Query("token") String accessToken);

    /**
     * 完善用户信息
     *
     * @param userDataBean
     * @return
     */
    @POST("/uapi/v2/users/saveBaseInfo")
    Observable<BaseResponseBean<Boolean>> alterFzUserInfo(@Body UserDataBean userDataBean);

    /**
     * 查询完整的用户信息
     *
     * @param accessToken
     * @return
     */
    @GET("/uapi/v2/users/getBaseInfo")
    Observable<BaseResponseBean<UserDataBean>> getFzUserInfo(@Query("token") String accessToken);

    /**
     * 获取bo历史数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/bloodOxygen/_stats")
    Observable<BaseResponseBean<BoMoreDayBean>> getMoreDayBoData(@Query("userId") long userId,
                                                                 @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 获取bo单天数据
     *
     * @param userId
     * @param date
     * @return
     */
    @GET("/dailyapi/v1/bloodOxygen/_statsByDay")
    Observable<BaseResponseBean<BoOneDayBean>> getOneDayBoData(@Query("userId") long userId,
                                                               @Query("date") String date);

    /**
     * bo上传最新数据
     *
     * @param requestPostBoBean
     * @return
     */
    @POST("/dailyapi/v1/bloodOxygen/_upload")
    Observable<BaseResponseBean<String>> postBo(@Body RequestPostBoBean requestPostBoBean);

    /**
     * 获取配置信息
     *
     * @return
     */
    @GET("/sysapi/v1/configs")
    Observable<BaseResponseBean<ConfigBean>> getConfigData();

    /**
     * 获取绑定设备
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/device/_selectBindList")
    Observable<BaseResponseBean<List<DdDeviceBean>>> getBindDevice(@Query("userId") long userId);

    /**
     * 获取可添加的设备列表
     *
     * @return
     */
    @GET("/dailyapi/v1/device/_selectList")
    Observable<BaseResponseBean<List<DeviceAddBean>>> getDeviceList();

    /**
     * 添加绑定设备
     *
     * @param requestBindDeviceBean
     * @return
     */
    @POST("/dailyapi/v1/device/_bind")
    Observable<BaseResponseBean<Boolean>> bindDevice(@Body RequestBindDeviceBean requestBindDeviceBean);

    /**
     * 解除绑定
     *
     * @param userId
     * @param deviceMac
     * @return
     */
    @GET("/dailyapi/v1/device/_removeBind")
    Observable<BaseResponseBean<String>> unbindDevice(@Query("userId") long userId, @Query("deviceMac") String deviceMac);

    /**
     * 解除所有绑定设备
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/device/removeAll")
    Observable<BaseResponseBean<String>> unbindAllDevice(@Query("userId") long userId);

    /**
     * 获取多天的Bp数据
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/bps/_selectLatestDatas")
    Observable<BaseResponseBean<List<BpBean>>> getMoreDayBpData(@Query("userId") long userId);

    /**
     * bp历史数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/bps/_selectHistory")
    Observable<BaseResponseBean<BpHistoryBean>> getBpHistoryData(@Query("userId") long userId,
                                                                @Query("startTime") String startTime,
                                                                @Query("endTime") String endTime);

    /**
     * bp记录最新数据
     *
     * @param requestPostBpBean
     * @return
     */
    @POST("/dailyapi/v1/bps/_upload")
    Observable<BaseResponseBean<String>> postBp(@Body RequestPostBpBean requestPostBpBean);

    /**
     * 记录手动测量的血压
     *
     * @param requestRecordBpBean
     * @return
     */
    @POST("/dailyapi/v1/bps/record")
    Observable<BaseResponseBean<String>> recordBp(@Body RequestRecordBpBean requestRecordBpBean);

    /**
     * 删除bp数据
     *
     * @param id
     * @return
     *
     */
    @GET("/dailyapi/v1/bps/_delete")
    Observable<BaseResponseBean<String>> deleteBp(@Query("idList") long id);

    /**
     * 清空历史数据
     *
     * @param userId
     *
     * @return
     */
    @GET("/dailyapi/v1/bps/_clearHistory")
    Observable<BaseResponseBean<String>> clearBp(@Query("userId") long userId);

    /**
     * 上传步数历史数据
     *
     * @param requestPostStepBean
     * @return
     */
    @POST("/dailyapi/v1/steps/_upload")
    Observable<BaseResponseBean<String>> postStep(@Body RequestPostStepBean requestPostStepBean);

    /**
     * 上传睡眠历史数据
     *
     * @param requestPostSleepBean
     * @return
     */
    @POST("/dailyapi/v1/sleeps/_upload")
    Observable<BaseResponseBean<String>> postSleep(@Body RequestPostSleepBean requestPostSleepBean);

    /**
     * 上传心率历史数据
     *
     * @param requestPostHeartBean
     * @return
     */
    @POST("/dailyapi/v1/heartrates/_upload")
    Observable<BaseResponseBean<String>> postHeart(@Body RequestPostHeartBean requestPostHeartBean);

    /**
     * 上传保存温度 历史数据
     *
     * @param requestPostTemBean
     * @return
     */
    @POST("/dailyapi/v1/temperature/_upload")
    Observable<BaseResponseBean<String>> postTem(@Body RequestPostTemBean requestPostTemBean);

    /**
     * 获取最新提交时间
     *
     * @param userId
     * @param dataType 数据类型
     * @return
     */
    @GET("/dailyapi/v1/main/getLatestRecordTime")
    Observable<BaseResponseBean<String>> getPostDataLatestTime(@Query("userId") long userId,
                                                               @Query("dataType") int dataType);

    /**
     * 获取最近一次的健康数据
     *
     * @param requestLastHealthDataBean
     * @return
     */
    @POST("/dailyapi/v1/main/getLastTimeData")
    Observable<BaseResponseBean<HealthDataBean>> getHealthCardData(@Body RequestLastHealthDataBean requestLastHealthDataBean);

    /**
     *Step数据
     *
     * @param userId
     * @param date
     * @return
     */
    @GET("/dailyapi/v1/steps/_stepsByDay")
    Observable<BaseResponseBean<StepOneDayBean>> getOneDayStepData(@Query("userId") long userId,
                                                                   @Query("date") String date);


    /**
     * Sleep单天数据
     *
     * @param userId
     * @param date
     * @return
     */
    @GET("/dailyapi/v1/sleeps/_statsByDay")
    Observable<BaseResponseBean<SleepOneDayBean>> getOneDaySleepData(@Query("userId") long userId,
                                                                     @Query("date") String date);
    /**
     *Heart单天数据
     *
     * @param userId
     * @param date
     * @return
     */
    @GET("/dailyapi/v1/heartrates/_statsByDay")
    Observable<BaseResponseBean<HeartOneDayBean>> getOneDayHeartData(@Query("userId") long userId,
                                                                     @Query("date") String date);

    /**
     * Unlike the heart, sleep, temperature, water, blood oxygen, stress and hrv multi-day reads,
     * which send userId, startTime and endTime as GET query parameters, the multi-day step
     * statistics are fetched with a POST. The user and range travel inside RequestMoreDayBean in
     * the body. Changing this to query parameters would alter the request the server receives,
     * because the body fields would no longer be sent.
     */
    @POST("/dailyapi/v1/steps/_statistics")
    Observable<BaseResponseBean<StepMoreDayBean>> getMoreDayStepData(@Body RequestMoreDayBean requestMoreDayBean);

    /**
     * heart多天数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/heartrates/_statistics")
    Observable<BaseResponseBean<HeartMoreDayBean>> getMoreDayHeartData(@Query("userId") long userId,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * sleep多天数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/sleeps/_stats")
    Observable<BaseResponseBean<SleepMoreDayBean>> getMoreDaySleepData(@Query("userId") long userId,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);
    /**
     * Tem多天数据 平均温度
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/temperature/_stats")
    Observable<BaseResponseBean<TemMoreDayBean>> getMoreDayTemData(@Query("userId") long userId,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * The one-day temperature statistics follow the same shape as the blood oxygen, sleep and
     * heart one-day reads: a long userId plus a single date string under the key "date". The date
     * text is passed to the server exactly as given. Formatting it the way the server expects is
     * up to the caller, since nothing here checks or converts it.
     */
    @GET("/dailyapi/v1/temperature/_statsByDay")
    Observable<BaseResponseBean<TemOneDayBean>> getOneDayTemData(@Query("userId") long userId,
                                                             @Query("date") String date);

    /**
     * 获取今日天气
     *
     * @param url 天气接口地址
     * @return
     */
    @GET
    Observable<WeatherBean> getTodayWeather(@Url String url);

    /**
     * 增加设置步数目标 userId=用户id ,target=步数目标
     *
     * @param userId
     * @param target
     * @return
     */
    @GET("/dailyapi/v1/steps/_setTarget")
    Observable<BaseResponseBean<String>> setStepTarget(@Query("userId") long userId, @Query("target") int target);

    /**
     * 刷新token
     *
     * @param refreshToken
     * @return
     */
    @GET("/userapi/login/refreshToken")
    Observable<BaseResponseBean<RefreshTokenBean>> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     * 获取用户运动饮食类列表
     *
     * @param dataId
     * @return
     */
    @GET("/dailyapi/v2/data/{dataId}/optionCategorys/_frequentlyOptions")
    Observable<BaseResponseBean<FoodTabBean>> getFoodTabList(@Path("dataId") String dataId,
                                                             @Query("userId") String userId);


    /**
     * 根据Id查询运动饮食类列表
     *
     * @param dataId
     * @param pageNum
     * @return
     */
    @GET("/dailyapi/v1/categoryId/{dataId}/options")
    Observable<BaseResponseBean<FoodListBean>> getSportOrFoodList(@Path("dataId") String dataId,
                                                                  @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 请求饮食计算标准
     *
     * @param requestFoodTargetBean
     * @return
     */
    @POST("/dailyapi/v1/food/getStandardCalorie")
    Observable<BaseResponseBean<Double>> getFoodTarget(@Body RequestFoodTargetBean requestFoodTargetBean);

    /**
     * 查询饮食食物
     *
     * @param dataId
     * @param foodName
     * @return
     */
    @GET("/dailyapi/v1/data/{dataId}/options")
    Observable<BaseResponseBean<List<FoodListBean.ListBean>>> searchSportAndFoodData(@Path("dataId") String dataId,
                                                                                     @Query("name") String foodName);


    /**
     * 提交饮食数据
     *
     * @param requestPostFoodBean
     * @return
     */
    @POST("/dailyapi/v2/foodRecords")
    Observable<BaseResponseBean<String>> postFood(@Body RequestPostFoodBean requestPostFoodBean);

    /**
     * 查询饮食历史记录 single day
     *
     * @param dataId
     * @param requestFoodOneDayBean
     * @return
     */
    @POST("/dailyapi/v1/dailyDatas/{dataId}/dailyRecord/_detail")
    Observable<BaseResponseBean<FoodOneDayBean>> getOneDayFoodData(@Path("dataId") String dataId, @Body RequestFoodOneDayBean requestFoodOneDayBean);

    /**
     * 饮食多天数据
     *
     * @param requestFoodMoreDayBean
     * @return
     */
    @POST("/dailyapi/v2/foodRecordsStats")
    Observable<BaseResponseBean<FoodMoreDayBean>> getMoreDayFoodData(@Body RequestFoodMoreDayBean requestFoodMoreDayBean);

    /**
     * 查询咨讯列表
     *
     * @param channelId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/discoveryapi/v1/{channelId}/content")
    Observable<BaseResponseBean<InformationListBean>> getInformationList(@Path("channelId") String channelId,
                                                                         @Query("userId") String userId,
                                                                         @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 给咨讯点赞
     *
     * @param userId
     * @param contentId
     * @return
     */
    @POST("/discoveryapi/v1/{userId}/thumb")
    Observable<BaseResponseBean<String>> giveLikeForInformation(@Path("userId") String userId,
                                                                @Query("contentId") String contentId);

    /**
     * 取消点赞
     *
     * @param userId
     * @param contentId
     * @return
     */
    @DELETE("/discoveryapi/v1/{userId}/thumb/{contentId}")
    Observable<BaseResponseBean<String>> cancelLikeForInformation(@Path("userId") String userId,
                                                                  @Path("contentId") String contentId);

    /**
     * 根据id获取资讯类型内容
     *
     * @param channelId
     * @return
     */
    @GET("/discoveryapi/v1/channel/{channelId}")
    Observable<BaseResponseBean<InformationTabBean>> getInformationTab(@Path("channelId") String channelId);

    /**
     * 添加收藏
     *
     * @param userId
     * @param contentId
     * @return
     */
    @POST("/discoveryapi/v1/{userId}/favorite")
    Observable<BaseResponseBean<String>> addInformationCollect(@Path("userId") String userId,
                                                               @Query("contentId") String contentId);
    /**
     * 取消收藏
     *
     * @param userId
     * @param contentId
     * @return
     */
    @DELETE("/discoveryapi/v1/{userId}/favorite/{contentId}")
    Observable<BaseResponseBean<String>> deleteInformationCollect(@Path("userId") String userId,
                                                                  @Path("contentId") String contentId);
    /**
     * 查询收藏列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/discoveryapi/v1/{userId}/favorite")
    Observable<BaseResponseBean<InformationListBean>> getInformationCollectList(@Path("userId") String userId,
                                                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 根据Id查询资讯详情
     *
     * @param contentId
     * @return
     */
    @GET("/discoveryapi/v1/content/{contentId}")
    Observable<BaseResponseBean<InformationDetailBean>> getInformationContent(@Path("contentId") String contentId,
                                                                              @Query("userId") String userId);

    /**
     * 查询用户信息
     *
     * @param accessToken
     * @return
     */
    @GET("/userapi/v1/users/getBaseInfo")
    Observable<BaseResponseBean<UserDataBean>> getUserInfo(@Query("token") String accessToken);

    /**
     * 更改用户信息
     *
     * @param userDataBean
     * @return
     */
    @POST("/userapi/v1/users/saveBaseInfo")
    Observable<BaseResponseBean<Boolean>> alterUserInfo(@Body UserDataBean userDataBean);

    /**
     * 更换手机号
     *
     * @return
     */
    @PUT("/userapi/v2/users/mobile")
    Observable<BaseResponseBean<String>> alterPhone(@Body RequestAlterPhoneBean requestAlterPhoneBean);

    /**
     * 用户获取验证码
     *
     * @param requestVerifyCodeBean
     * @return
     */
    @POST("/userapi/users-anon/v1/verifycode")
    Observable<BaseResponseBean<String>> getVerifyCode(@Body RequestVerifyCodeBean requestVerifyCodeBean);

    /**
     * 获取登录验证码
     *
     * @param requestVerifyCodeBean
     * @return
     */
    @POST("/userapi/login/sms/send/_verify")
    Observable<BaseResponseBean<String>> getVerifyCodeOfLogin(@Body RequestVerifyCodeBean requestVerifyCodeBean);

    /**
     * 注册用户
     *
     * @param requestRegisterBean
     * @return
     */
    @POST("/userapi/users-anon/v2/register")
    Observable<BaseResponseBean<String>> register(@Body RequestRegisterBean requestRegisterBean);

    /**
     * 忘记密码
     *
     * @param requestForgetBean
     * @return
     */
    @PUT("/userapi/users-anon/v2/users/password")
    Observable<BaseResponseBean<String>> forget(@Body RequestForgetBean requestForgetBean);

    /**
     * 注销用户
     *
     * @return
     */
    @POST("/userapi/users/cancel")
    Observable<BaseResponseBean<String>> unregisterAccount(@Body RequestUnregisterAccountBean requestUnregisterAccountBean);

    /**
     * 验证码登录
     *
     * @param requestVerifyCodeLoginBean
     * @return
     */
    @POST("/userapi/login/sms")
    Observable<BaseResponseBean<LoginBean>> loginByVerifyCode(@Body RequestVerifyCodeLoginBean requestVerifyCodeLoginBean);

    /**
     * 一键上报
     *
     * @param requestEcgBean
     * @return
     */
    @POST("/dailyapi/v1/ecg/upload")
    Observable<BaseResponseBean<String>> postEcg(@Body RequestEcgBean requestEcgBean);

    /**
     * 历史日期的有效的测量值
     *
     * @param userId
     * @param statTime
     * @param endTime
     * @return yyyy-MM-dd
     */
    @GET("/dailyapi/v1/ecg/queryExistence")
    Observable<BaseResponseBean<List<String>>> getEcgIsExistData(@Query("userId") long userId,
                                                                 @Query("startTime") String statTime, @Query("endTime") String endTime);

    /**
     * 最新的ecg
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/ecg/queryLatestData")
    Observable<BaseResponseBean<String>> getEcgLastDateTime(@Query("userId") long userId);


    /**
     * ecg历史数据
     *
     * @param userId
     * @param date yyyy-MM-dd
     * @return
     */
    @GET("/dailyapi/v1/ecg/queryHistory")
    Observable<BaseResponseBean<List<EcgHistoryBean>>> getEcgData(@Query("userId") long userId,
                                                                  @Query("date") String date);

    /**
     * The stress and hrv one-day reads name their date parameter "day", not "date" as the other
     * daily statistics do. A new one-day call copied from a neighbouring method must keep the key
     * of its own endpoint; otherwise the server receives no value under the name it reads. The
     * matching multi-day stress call below switches back to the startTime/endTime keys.
     */
    @GET("/dailyapi/v1/stress/queryByDay")
    Observable<BaseResponseBean<StressOneDayBean>> getOneDayStressData(@Query("userId") long userId,
                                                                 @Query("day") String day);
    /**
     * stress多天数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/stress/queryByDate")
    Observable<BaseResponseBean<StressMoreDayBean>> getMoreDayStressData(@Query("userId") long userId,
                                                                   @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * hrv单天数据
     *
     * @param userId
     * @param day yyyy-MM-dd
     * @return
     */
    @GET("/dailyapi/v1/hrv/queryByDay")
    Observable<BaseResponseBean<HrvOneDayBean>> getOneDayHrvData(@Query("userId") long userId,
                                                                 @Query("day") String day);
    /**
     * hrv多天数据
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/hrv/queryByDate")
    Observable<BaseResponseBean<HrvMoreDayBean>> getMoreDayHrvData(@Query("userId") long userId,
                                                                   @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 保存功能卡片列表
     *
     * @param requestSaveCardBean
     * @return
     */
    @POST("/dailyapi/v1/card/_save")
    Observable<BaseResponseBean<String>> saveCardList(@Body RequestSaveCardBean requestSaveCardBean);


    /**
     * 获取功能卡片列表
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/card/_selectList")
    Observable<BaseResponseBean<List<CardBean>>> getHealthCardList(@Query("userId") long userId);

    /**
     * 获取健康生活计划
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/healthLife/getPlan")
    Observable<BaseResponseBean<List<HealthPlanBean>>> getHealthPlan(@Query("userId") long userId);

    /**
     * 查询健康报告问题问卷集合
     *
     * @param categoryId
     * @param peopleId
     * @return
     */
    @GET("/surveyapi/v1/categorys/{categoryId}/archAnswers")
    Observable<BaseResponseBean<List<DocumentHealthHistoryQuestionBean>>> getHealthHistoryQuestion
    (@Path("categoryId") String categoryId, @Query("peopleId") String peopleId);

    /**
     * 保存健康报告的问题回答
     *
     * @param peopleId                  用户id
     * @param requestSaveHealthHistoryBean
     * @return
     */
    @POST("/surveyapi/v1/peoples/{peopleId}/archAnswers")
    Observable<BaseResponseBean<String>> saveHealthHistoryQuestion(@Path("peopleId") String peopleId,
                                                                   @Body List<RequestSaveHealthHistoryBean> requestSaveHealthHistoryBean);

    /**
     * 获取健康评估列表集合
     *
     * @param finish
     * @return
     */
    @GET("/hreportapi/v1/hreportPackages/_myPackageList")
    Observable<BaseResponseBean<List<HealthAssessmentBean>>> getHealthAssessmentList(@Query("userId") String userId,
                                                                                     @Query("finish") String finish);


    /**
     * 获取健康评估详情
     *
     * @param id
     * @return
     */
    @GET("/hreportapi/v1/hreports/{id}/_requiredParam")
    Observable<BaseResponseBean<HealthAssessmentQuestionBean>> getHealthAssessmentDetail(@Path("id") String id);

    /**
     * 获取评估报告PDF
     *
     * @param id
     * @return
     */
    @GET("/hreportapi/v1/hreports/{id}/_createPDF")
    Observable<BaseResponseBean<String>> getAssessmentReportForPDF(@Path("id") String id);

    /**
     * 获取健康评价量表列表集合
     *
     * @param id
     * @return
     */
    @GET("/surveyapi/v1/categorys/tempAssess")
    Observable<BaseResponseBean<List<HealthEvaluationBean>>> getPsychologicalList(@Query("parentId") String id);

    /**
     * 获取健康评价量表问题
     *
     * @param id
     * @return
     */
    @GET("/surveyapi/v1/categorys/{categoryId}/questions")
    Observable<BaseResponseBean<List<HealthEvaluationQuestionBean>>> getPsychologicalQuestions(@Path("categoryId") String id);

    /**
     * 提交量表
     *
     * @param psychologicalBean
     * @return
     */
    @POST("/surveyapi/v1/assesss/temp")
    Observable<BaseResponseBean<HealthEvaluationResultBean>> getPsychologicalResult(@Body RequestPsychologicalBean psychologicalBean);

    /**
     * 提交评估报告
     *
     * @param id
     * @return
     */
    @POST("/hreportapi/v1/hreports/{id}/_requiredParam")
    Observable<BaseResponseBean<String>> commitHealthAssessmentAnswer(@Path("id") String id,
                                                                      @Body RequestHealthAssessmentAnswerBean requestHealthAssessmentAnswerBean);


    /**
     * 获取体重记录列表
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/weight/selectLatestRecords")
    Observable<BaseResponseBean<List<Weight7Bean>>> get7WeightAndBmi(@Query("userId") long userId);

    /**
     * 获取体重历史数据
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/weight/selectHistory")
    Observable<BaseResponseBean<List<WeightHistoryBean>>> getWeightHistory(@Query("userId") long userId);

    /**
     * 获取体重详情
     *
     * @param weightId
     * @return
     */
    @GET("/dailyapi/v1/weight/selectDetail")
    Observable<BaseResponseBean<WeightDetailBean>> getWeightDetail(@Query("weightId") long weightId);

    /**
     * 保存今日的体重记录
     *
     * @param requestRecordWeightBean
     * @return
     */
    @POST("/dailyapi/v1/weight/record")
    Observable<BaseResponseBean<String>> recordWeight(@Body RequestRecordWeightBean requestRecordWeightBean);

    /**
     * 清空体重记录
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/weight/clearHistory")
    Observable<BaseResponseBean<String>> clearWeight(@Query("userId") long userId);

    /**
     * 上传文件
     *
     * @param body 文件请求体
     * @return
     */
    @POST("/fileapi/v1/files/upload")
    Observable<BaseResponseBean<UploadHeadImageBean>> uploadHeadImageFile(@Body RequestBody body);

    /**
     * 删除记录
     *
     * @param userId
     * @param idList
     * @return
     */
    @GET("/dailyapi/v1/weight/delete")
    Observable<BaseResponseBean<String>> deleteWeight(@Query("userId") long userId, @Query("idList") long[] idList);

    /**
     * 获取今日体重计划
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/weight/getPlan")
    Observable<BaseResponseBean<WeightPlanBean>> getWeightPlan(@Query("userId") long userId);

    /**
     * 检查是否有体重计划
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/weight/hasComminPlan")
    Observable<BaseResponseBean<Boolean>> checkWeightPlan(@Query("userId") long userId);

    /**
     * 保存目标
     *
     * @param requestSaveWeightPlanBean
     * @return
     */
    @POST("/dailyapi/v1/weight/savePlan")
    Observable<BaseResponseBean<WeightPlanBean>> saveWeightPlan(@Body RequestSaveWeightPlanBean requestSaveWeightPlanBean);

    /**
     * 保存推送token
     *
     * @param requestSavePushTokenBean
     * @return
     */
    @POST("/pushapi/v1/register")
    Observable<BaseResponseBean<String>> savePushToken(@Body RequestSavePushTokenBean requestSavePushTokenBean);

    /**
     * Water数据
     *
     * @param userId
     * @param date
     * @return
     */
    @GET("/dailyapi/v1/water/_statsByDay")
    Observable<BaseResponseBean<List<WaterOneDayBean>>> getOneDayWaterData(@Query("userId") long userId,
                                                                           @Query("date") String date);

    /**
     * water多天数据 平均
     *
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("/dailyapi/v1/water/_stats")
    Observable<BaseResponseBean<WaterMoreDayBean>> getMoreDayWaterData(@Query("userId") long userId,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 上传喝水数据
     *
     * @param requestPostWaterBean
     * @return
     */
    @POST("/dailyapi/v1/water/record")
    Observable<BaseResponseBean<String>> postWater(@Body RequestPostWaterBean requestPostWaterBean);

    /**
     * 获取今日喝水目标
     *
     * @param userId
     * @return
     */
    @GET("/dailyapi/v1/water/getPlan")
    Observable<BaseResponseBean<WaterTargetBean>> getWaterTarget(@Query("userId") long userId);

    /**
     * 保存今日的喝水目标
     *
     * @param requestPostWaterTargetBean
     * @return
     */
    @POST("/dailyapi/v1/water/savePlan")
    Observable<BaseResponseBean<String>> saveWaterTarget(@Body RequestPostWaterTargetBean requestPostWaterTargetBean);

    /**
     * 获取APP版本
     *
     * @param clientId 客户端类型
     * @return
     */
    @GET("/sysapi/v1/client/version")
    Observable<BaseResponseBean<AppVersionBean>> getAppVersion(@Query("clientType") int clientId);

    /**
     * 一键发送功能
     */
    @GET("/dailyapi/v2/sync/allData/_notify")
    Observable<BaseResponseBean<String>> sendNewMeasureDataMsg(@Query("userId") long userId);

    /**
     * 体检记录列表
     *
     * @param idcardno 证件id
     * @return
     */
    @GET("/disease-admin-api/PeisSvcPeople/getMedrecord")
    Observable<BaseResponseBean<List<MedicalReportBean>>> getMedicalReportList(@Query("idcardno") String idcardno);


    /**
     * 填写体检记录
     *
     * @param requestPickMedicalReportBean
     * @return
     */
    @POST("/hreportapi/v1/hreports")
    Observable<BaseResponseBean<String>> commitPickMedicalReport(@Body RequestPickMedicalReportBean requestPickMedicalReportBean);

    /**
     * 快速问诊
     *
     * @param id
     * @return
     */
    @GET("/sysapi/v1/ecustomers/{id}")
    Observable<BaseResponseBean<ChatCardBean>> getChatDoctorForHospital(@Path("id") String id);

    // xhx start

    @GET("/xhxapi/platform/xhx/reports/_overview/day")
    Observable<BaseResponseBean<XhxMODayBean>> getXhxMonitorDayReport(@Query("peopleId") String peopleId, @Query("date") String date);

    /**
     * Paged list of short reports for one person. The parameter order is pageSize first, then
     * pageNum, the reverse of getSportOrFoodList (pageNum, pageSize) and of the information lists
     * (pageIndex, pageSize). Both are ints, so a caller that passes them the other way round still
     * compiles but sends swapped values. For example, meaning page 2 of 10 but calling with (2,
     * 10) requests pageSize=2 and pageNum=10.
     */
    @GET("/xhxapi/platform/xhx/reports/_short")
    Observable<BaseResponseBean<List<XhxSpeedReportBean>>> getXhxSpeedReportList(@Query("peopleId") String peopleId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);


    @GET("/xhxapi/platform/xhx/reports/_short/{id}")
    Observable<BaseResponseBean<XhxSpeedReportDetailBean>> getXhxSpeedReport(@Path("id") String id);


    /**
     * The sleep report detail for one person on one day. Here peopleId is a String query value,
     * unlike the long userId of the daily endpoints, so the person's identifier must be given in
     * the form this service reads. The date text is sent as given.
     */
    @GET("/xhxapi/platform/xhx/reports/_sleep")
    Observable<BaseResponseBean<XhxSleepReportDetailBean>> getXhxSleepReport(@Query("peopleId") String peopleId, @Query("date") String date);


    /**
     * Returns a list of strings for the range between start and end, which callers can use to tell
     * which days have a sleep report before requesting one with getXhxSleepReport. The range keys
     * are start and end, not the startTime/endTime used by the daily endpoints. Both bounds are
     * sent exactly as the caller formats them.
     */
    @GET("/xhxapi/platform/xhx/reports/_valid/day")
    Observable<BaseResponseBean<List<String>>> getXhxSleepReportExistForDate(@Query("peopleId") String peopleId, @Query("start") String start, @Query("end") String end);

    /**
     * Overview report for one person over the range start..end. It returns the same
     * XhxMOWeekMonthYearBean whatever the range. The int queryType is passed through unchanged as
     * a query value, so the meaning of each number and how it must match the chosen range are
     * agreed between caller and server, not checked here. The single-day overview uses
     * getXhxMonitorDayReport with a date instead.
     */
    @GET("/xhxapi/platform/xhx/reports/_overview/time")
    Observable<BaseResponseBean<XhxMOWeekMonthYearBean>> getXhxMonitoringReport(@Query("peopleId") String peopleId, @Query("start") String start, @Query("end") String end, @Query("queryType") int queryType);

    // xhx end
}
