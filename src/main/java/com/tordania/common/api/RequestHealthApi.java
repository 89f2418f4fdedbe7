/*
 * Wraps each health endpoint of ApiService in a static method that builds the request from the
 * stored user profile, sends it through the RetrofitManager singleton and hands the result to a
 * caller-supplied BaseObserver. Most calls read the user id from AppConfig at call time and use
 * RetrofitHelp.observableIO2Main with the caller's Context or BaseFragment. The posting methods
 * without a context subscribe on the RxJava io scheduler and observe on the Android main thread.
 * Five static fields keep the last observer per query kind so that the next call of that kind can
 * dispose its d first.
 */
package com.tordania.common.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jstyle.blesdk2025.model.Clock;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tordania.common.BleManage;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.BoMoreDayBean;
import com.tordania.common.bean.BoOneDayBean;
import com.tordania.common.bean.BpBean;
import com.tordania.common.bean.BpHistoryBean;
import com.tordania.common.bean.CardBean;
import com.tordania.common.bean.EcgHistoryBean;
import com.tordania.common.bean.FoodListBean;
import com.tordania.common.bean.FoodMoreDayBean;
import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.bean.FoodTabBean;
import com.tordania.common.bean.HealthDataBean;
import com.tordania.common.bean.HealthPlanBean;
import com.tordania.common.bean.HeartMoreDayBean;
import com.tordania.common.bean.HeartOneDayBean;
import com.tordania.common.bean.HrvMoreDayBean;
import com.tordania.common.bean.HrvOneDayBean;
import com.tordania.common.bean.RequestEcgBean;
import com.tordania.common.bean.RequestFoodMoreDayBean;
import com.tordania.common.bean.RequestFoodOneDayBean;
import com.tordania.common.bean.RequestFoodTargetBean;
import com.tordania.common.bean.RequestLastHealthDataBean;
import com.tordania.common.bean.RequestMoreDayBean;
import com.tordania.common.bean.RequestPostBoBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.RequestPostFoodBean;
import com.tordania.common.bean.RequestPostHeartBean;
import com.tordania.common.bean.RequestPostSleepBean;
import com.tordania.common.bean.RequestPostStepBean;
import com.tordania.common.bean.RequestPostTemBean;
import com.tordania.common.bean.RequestPostWaterBean;
import com.tordania.common.bean.RequestPostWaterTargetBean;
import com.tordania.common.bean.RequestRecordBpBean;
import com.tordania.common.bean.RequestRecordWeightBean;
import com.tordania.common.bean.RequestSaveCardBean;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.bean.SleepMoreDayBean;
import com.tordania.common.bean.SleepOneDayBean;
import com.tordania.common.bean.StepMoreDayBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.bean.StressMoreDayBean;
import com.tordania.common.bean.StressOneDayBean;
import com.tordania.common.bean.TemMoreDayBean;
import com.tordania.common.bean.TemOneDayBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.bean.WaterMoreDayBean;
import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.bean.WaterTargetBean;
import com.tordania.common.bean.Weight7Bean;
import com.tordania.common.bean.WeightDetailBean;
import com.tordania.common.bean.WeightHistoryBean;
import com.tordania.common.bean.WeightPlanBean;
import com.tordania.common.decorates.EcgDayViewDotSpanDecorates;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and returns at once, reporting only through its observer, so callers get
 * no value back. The only state is the observer fields further down. Methods that read AppConfig's
 * user data expect a profile to be loaded; only getHealthData and getHealthPlan check
 * AppUtil.isLogin first.
 */
public class RequestHealthApi {

    /**
     * Loads the health card summary for the current user. When AppUtil.isLogin is false it returns
     * before building anything, so the observer gets no callback at all and a caller waiting on it
     * for a loading state must handle that itself.
     */
    public static void getHealthData(BaseFragment context, BaseObserver<HealthDataBean> observer) {
        if (!AppUtil.isLogin()) {
            return;
        }
        RequestLastHealthDataBean bean = new RequestLastHealthDataBean();
        // The profile block type of the food-target request is reused as the profile block of this
        // request, so a change to that nested class changes this body too.
        RequestFoodTargetBean.PeopleArchBean peopleArch = new RequestFoodTargetBean.PeopleArchBean();
        UserDataBean userData = AppConfig.getInstance().getUserData();
        peopleArch.setSex(userData.getSex());
        // Age is set only when a birthday string is present. With a null or empty birthday,
        // DateUtils.getAge is never called and the age field keeps the bean's own default.
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            peopleArch.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        peopleArch.setHeight(userData.getHeight());
        peopleArch.setWeight(userData.getWeight());
        peopleArch.setWorkType(userData.getWorkType());
        bean.setUserId(userData.getId());
        bean.setPeopleArch(peopleArch);
        // A new ApiService proxy is requested from RetrofitManager on each call; this class keeps
        // no reference to it between requests.
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthCardData(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Unlike most methods here, the user id comes from the caller instead of AppConfig, so it
     * loads cards for whatever id is passed.
     */
    public static void getCardList(Context context, long userId, BaseObserver<List<CardBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthCardList(userId)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Schedules explicitly on the io scheduler with main-thread delivery instead of the context
     * transformer, so the context argument takes no part in the request.
     */
    public static void saveCardList(Context context, RequestSaveCardBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .saveCardList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * type is forwarded unchanged to choose which kind of upload's latest time is asked for; no
     * check on its value happens here.
     */
    public static void getPostDataLastTime(Context context, int type, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getPostDataLatestTime(AppConfig.getInstance().getUserData().getId(), type)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * time is passed through as the day key without formatting or validation, so the caller must
     * supply the format the endpoint expects.
     */
    public static void getOneDayStepData(Context context, String time, BaseObserver<StepOneDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayStepData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Packs user id, start and end into a RequestMoreDayBean body, while the heart, oxygen,
     * temperature, water, HRV and stress range queries send the same three values as separate
     * arguments.
     */
    public static void getMoreDayStepData(Context context, String startTime, String endTime, BaseObserver<StepMoreDayBean> observer) {
        RequestMoreDayBean bean = new RequestMoreDayBean();
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayStepData(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Like saveCardList, this uses explicit schedulers, so context is accepted but not used by the
     * request chain.
     */
    public static void postStep(Context context, RequestPostStepBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postStep(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * target is sent as given, with no range check here; validation, if any, lies with the caller
     * or the server response.
     */
    public static void setStepTarget(BaseFragment context, int target, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .setStepTarget(AppConfig.getInstance().getUserData().getId(), target)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Takes no context, so it can be called where no screen object is at hand; results still
     * arrive on the Android main thread.
     */
    public static void postSleep(RequestPostSleepBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postSleep(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as getOneDayStepData: stored user id plus the caller's day string.
     */
    public static void getOneDaySleepData(Context context, String time, BaseObserver<SleepOneDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDaySleepData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * The three values reach the request as separate arguments: the user id read back from the
     * bean, and start and end as received.
     */
    public static void getMoreDaySleepData(Context context, String startTime, String endTime, BaseObserver<SleepMoreDayBean> observer) {
        RequestMoreDayBean bean = new RequestMoreDayBean();
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDaySleepData(bean.getUserId(), startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context-free upload like postSleep, with explicit io and main-thread scheduling.
     */
    public static void postBp(RequestPostBpBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postBp(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike postBp, this goes through the context transformer, so its result handling follows the
     * caller's Context.
     */
    public static void recordBp(Context context, RequestRecordBpBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .recordBp(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * No date range is sent; only the stored user id goes to the request, and the reply is a plain
     * list of BpBean.
     */
    public static void getBp7DataData(Context context, BaseObserver<List<BpBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayBpData(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    public static void getBpHistoryData(Context context, BaseObserver<BpHistoryBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getBpHistoryData(AppConfig.getInstance().getUserData().getId(), "", "")
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Takes the id from the caller, while clearBp below sends the stored user id instead.
     */
    public static void deleteBp(Context context, long id, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .deleteBp(id)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends only the stored user id; there is no per-record filter in this call.
     */
    public static void clearBp(Context context, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .clearBp(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context-free upload with explicit io and main-thread scheduling, like the other post methods
     * without a context.
     */
    public static void postHeart(RequestPostHeartBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postHeart(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fragment overload only; there is no Context variant for heart queries.
     */
    public static void getOneDayHeartData(BaseFragment context, String time, BaseObserver<HeartOneDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayHeartData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Range query sending user id, start and end as separate arguments, unlike the step range
     * query's body bean.
     */
    public static void getMoreDayHeartData(BaseFragment context, String startTime, String endTime, BaseObserver<HeartMoreDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayHeartData(AppConfig.getInstance().getUserData().getId(), startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context-free upload with explicit scheduling, matching postHeart.
     */
    public static void postBo(RequestPostBoBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postBo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Day query for the stored user, fragment-bound through the transformer.
     */
    public static void getOneDayBoData(BaseFragment context, String time, BaseObserver<BoOneDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayBoData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Range query with separate arguments, same pattern as getMoreDayHeartData.
     */
    public static void getMoreDayBoData(BaseFragment context, String startTime, String endTime, BaseObserver<BoMoreDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayBoData(AppConfig.getInstance().getUserData().getId(), startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context-free upload with explicit scheduling, matching the other post methods.
     */
    public static void postTem(RequestPostTemBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postTem(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Day query for the stored user, fragment-bound through the transformer.
     */
    public static void getOneDayTemData(BaseFragment context, String time, BaseObserver<TemOneDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayTemData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Range query with separate arguments, same pattern as the heart and oxygen range queries.
     */
    public static void getMoreDayTemData(BaseFragment context, String startTime, String endTime, BaseObserver<TemMoreDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayTemData(AppConfig.getInstance().getUserData().getId(), startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Builds the water record itself: detail becomes the capacity, and the record time is the
     * device clock at the moment of this call formatted by DateUtils, so the entry is stamped when
     * the method runs, not when the user acted.
     */
    public static void postWater(BaseFragment context, int detail, BaseObserver<String> observer) {
        RequestPostWaterBean bean = new RequestPostWaterBean();
        bean.setCapacity(detail);
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        bean.setRecordTime(DateUtils.getDateForYMDHMSByMillisecond(System.currentTimeMillis()));
        RetrofitManager.getInstance().create(ApiService.class)
                .postWater(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends only the stored user id and returns the target bean to the observer.
     */
    public static void getWaterTarget(BaseFragment context, BaseObserver<WaterTargetBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getWaterTarget(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * target and detail are both int and map to target and glass capacity in that order, so
     * swapped arguments would compile and be saved swapped.
     */
    public static void saveWaterTarget(BaseFragment context, int target, int detail, BaseObserver<String> observer) {
        RequestPostWaterTargetBean bean = new RequestPostWaterTargetBean();
        bean.setTarget(target);
        bean.setGlassCapacity(detail);
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        RetrofitManager.getInstance().create(ApiService.class)
                .saveWaterTarget(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Unlike the other one-day queries, the reply type is a list of WaterOneDayBean entries.
     */
    public static void getOneDayWaterData(BaseFragment context, String time, BaseObserver<List<WaterOneDayBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayWaterData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    public static void getMoreDayWaterData(BaseFragment context, String startTime, String endTime, BaseObserver<WaterMoreDayBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayWaterData(AppConfig.getInstance().getUserData().getId(), startTime, endTime)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Changes the caller's bean in place by replacing its profile block with one built from the
     * stored user data, so any profile the caller set is overwritten before sending.
     */
    public static void postFood(Context context, RequestPostFoodBean bean, BaseObserver<String> observer) {
        RequestPostFoodBean.PeopleArchBean peopleArch = new RequestPostFoodBean.PeopleArchBean();
        UserDataBean userData = AppConfig.getInstance().getUserData();
        peopleArch.setSex(userData.getSex());
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            peopleArch.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        peopleArch.setHeight(userData.getHeight());
        peopleArch.setWeight(userData.getWeight());
        peopleArch.setWorkType(userData.getWorkType());
        bean.setPeopleArch(peopleArch);
        RetrofitManager.getInstance().create(ApiService.class)
                .postFood(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * The body carries only the profile block and no user id, so the target sent back depends on
     * the profile values; the result arrives as a Double.
     */
    public static void getFoodTarget(Context context, BaseObserver<Double> observer) {
        RequestFoodTargetBean bean = new RequestFoodTargetBean();
        RequestFoodTargetBean.PeopleArchBean peopleArch = new RequestFoodTargetBean.PeopleArchBean();
        UserDataBean userData = AppConfig.getInstance().getUserData();
        peopleArch.setSex(userData.getSex());
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            peopleArch.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        peopleArch.setHeight(userData.getHeight());
        peopleArch.setWeight(userData.getWeight());
        peopleArch.setWorkType(userData.getWorkType());
        bean.setPeopleArch(peopleArch);
        RetrofitManager.getInstance().create(ApiService.class)
                .getFoodTarget(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Same body as the Context overload below apart from the context type handed to
     * observableIO2Main, so a change to one should be mirrored in the other. The literal "2" sent
     * first is also sent by getFoodTabList and searchSportOrFoodData, and getMoreDayFoodData sets
     * dataId to 2.
     */
    public static void getOneDayFoodData(BaseFragment context, String time, BaseObserver<FoodOneDayBean> observer) {
        UserDataBean userData = AppConfig.getInstance().getUserData();
        RequestFoodOneDayBean bean = new RequestFoodOneDayBean();
        bean.setUserId(userData.getId());
        bean.setDate(time);
        RequestFoodOneDayBean.PeopleArchBean peopleArch = new RequestFoodOneDayBean.PeopleArchBean();
        peopleArch.setSex(userData.getSex());
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            peopleArch.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        peopleArch.setHeight(userData.getHeight());
        peopleArch.setWeight(userData.getWeight());
        peopleArch.setWorkType(userData.getWorkType());
        bean.setPeopleArch(peopleArch);
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayFoodData("2", bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context overload of the method above, for callers that are not a BaseFragment.
     */
    public static void getOneDayFoodData(Context context, String time, BaseObserver<FoodOneDayBean> observer) {
        UserDataBean userData = AppConfig.getInstance().getUserData();
        RequestFoodOneDayBean bean = new RequestFoodOneDayBean();
        bean.setUserId(userData.getId());
        bean.setDate(time);
        RequestFoodOneDayBean.PeopleArchBean peopleArch = new RequestFoodOneDayBean.PeopleArchBean();
        peopleArch.setSex(userData.getSex());
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            peopleArch.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        peopleArch.setHeight(userData.getHeight());
        peopleArch.setWeight(userData.getWeight());
        peopleArch.setWorkType(userData.getWorkType());
        bean.setPeopleArch(peopleArch);
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayFoodData("2", bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * type is forwarded unchanged; the dataId of 2 matches the "2" literal used by the other food
     * requests.
     */
    public static void getMoreDayFoodData(BaseFragment context, String startTime, String endTime, int type, BaseObserver<FoodMoreDayBean> observer) {
        RequestFoodMoreDayBean bean = new RequestFoodMoreDayBean();
        bean.setDataId(2);
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        bean.setType(type);
        bean.setStartDate(startTime);
        bean.setEndDate(endTime);
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayFoodData(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * The user id is sent here as a string via String.valueOf, not as a number as in the other
     * calls.
     */
    public static void getFoodTabList(Context context, BaseObserver<FoodTabBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getFoodTabList("2", String.valueOf(AppConfig.getInstance().getUserData().getId()))
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * id, pageNum and pageSize are forwarded without bounds checks; paging arithmetic is left to
     * the caller.
     */
    public static void getSportOrFoodList(BaseFragment context, String id, int pageNum, int pageSize, BaseObserver<FoodListBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getSportOrFoodList(id, pageNum, pageSize)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * name is sent as given, with no trimming or empty check, together with the same "2" literal
     * as the other food calls.
     */
    public static void searchSportOrFoodData(Context context, String name, BaseObserver<List<FoodListBean.ListBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .searchSportAndFoodData("2", name)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends the stored user id; the observer receives a Boolean.
     */
    public static void checkWeightPlan(BaseFragment context, BaseObserver<Boolean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .checkWeightPlan(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context overload; the fragment overload below has the same body.
     */
    public static void saveWeightPlan(Context context, RequestSaveWeightPlanBean bean, BaseObserver<WeightPlanBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .saveWeightPlan(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * BaseFragment overload of the method above, differing only in the context type given to the
     * transformer.
     */
    public static void saveWeightPlan(BaseFragment context, RequestSaveWeightPlanBean bean, BaseObserver<WeightPlanBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .saveWeightPlan(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Fragment overload; the Context overload below has the same body.
     */
    public static void getWeightPlan(BaseFragment context, BaseObserver<WeightPlanBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getWeightPlan(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context overload of the method above.
     */
    public static void getWeightPlan(Context context, BaseObserver<WeightPlanBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getWeightPlan(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends only the stored user id; no date range is given, and the reply is a list of
     * Weight7Bean.
     */
    public static void get7WightAndBmi(Context context, BaseObserver<List<Weight7Bean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .get7WeightAndBmi(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends only the stored user id and returns the list of history entries.
     */
    public static void getWeightHistory(Context context, BaseObserver<List<WeightHistoryBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getWeightHistory(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Wraps the single id in a one-element array because the endpoint takes an array of ids
     * together with the user id; deleting id 42 sends the user id and [42].
     */
    public static void deleteWeight(Context context, long id, BaseObserver<String> observer) {
        long[] ids = {id};
        RetrofitManager.getInstance().create(ApiService.class)
                .deleteWeight(AppConfig.getInstance().getUserData().getId(), ids)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Sends only the stored user id, with no id list, unlike deleteWeight.
     */
    public static void clearWeight(Context context, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .clearWeight(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Looks up by the id passed in, without the user id.
     */
    public static void getWeightDetail(Context context, long id, BaseObserver<WeightDetailBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getWeightDetail(id)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * The caller's bean is sent unchanged; no profile or user id is added here.
     */
    public static void recordWeight(Context context, RequestRecordWeightBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .recordWeight(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Context-free query with explicit scheduling, so it can run without a screen object.
     */
    public static void getEcgLastDateTime(BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getEcgLastDateTime(AppConfig.getInstance().getUserData().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Context-free upload with explicit scheduling, matching the other post methods.
     */
    public static void postEcg(RequestEcgBean bean, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .postEcg(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Observer of the most recent ECG history request. getEcgHistoryData reads it to dispose the
     * previous request's d and then replaces it, so only that method should write it.
     */
    static BaseObserver<List<EcgHistoryBean>> baseObserver;

    public static void getEcgHistoryData(Context context, String time, BaseObserver<List<EcgHistoryBean>> observer) {
        // Both checks matter: on the first call no observer is stored yet, and a stored observer
        // may have no d.
        if (baseObserver != null && baseObserver.d != null) baseObserver.d.dispose();
        RetrofitManager.getInstance().create(ApiService.class)
                .getEcgData(AppConfig.getInstance().getUserData().getId(), time)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
        // Stored only after subscribe returns, so the next ECG history call disposes this
        // observer's d.
        baseObserver = observer;
    }

    /**
     * Marks calendar days that have ECG records. DateUtils turns the shown year and month into a
     * start and end date string; if it returns null or fewer than two entries, no request is made
     * and the decorators stay as they were.
     */
    public static void getEcgIsExistData(Context context, CalendarDay date, EcgDayViewDotSpanDecorates ecgDayViewDotSpanDecorates, MaterialCalendarView dailyViewId) {
        String[] beforeAndAfterMonthForFirstDayAndLastDay = DateUtils.getBeforeAndAfterMonthForFirstDayAndLastDay(date.getYear(), date.getMonth());
        if (beforeAndAfterMonthForFirstDayAndLastDay != null && beforeAndAfterMonthForFirstDayAndLastDay.length >= 2) {
            String startDate = beforeAndAfterMonthForFirstDayAndLastDay[0];
            String endDate = beforeAndAfterMonthForFirstDayAndLastDay[1];
            RetrofitManager.getInstance().create(ApiService.class)
                    .getEcgIsExistData(AppConfig.getInstance().getUserData().getId(), startDate, endDate)
                    .compose(RetrofitHelp.observableIO2Main(context))
                    .subscribe(new BaseObserver<List<String>>() {
                        @Override
                        public void onSuccess(List<String> data) {
                            // A null list leaves the existing dots alone; otherwise the list goes
                            // to the decorator and invalidateDecorators makes the calendar re-run
                            // its decorators so the new dots show.
                            if (data != null) {
                                ecgDayViewDotSpanDecorates.setDates(data);
                                dailyViewId.invalidateDecorators();
                            }
                        }

                        // Errors are ignored, so the calendar keeps the dots of the last
                        // successful load.
                        @Override
                        public void onFailure(int errorCode, String message) {

                        }
                    });
        }
    }

    /**
     * Each of these four fields holds the observer of the latest request of one kind, HRV or
     * stress for one day or for a range, handled like baseObserver. Kinds are kept apart, so a day
     * request never disposes a pending range request.
     */
    static BaseObserver<HrvOneDayBean> hrvOneDayObserver;
    static BaseObserver<HrvMoreDayBean> hrvMoreDayObserver;
    static BaseObserver<StressOneDayBean> stressOneDayObserver;
    static BaseObserver<StressMoreDayBean> stressMoreDayObserver;

    /**
     * Disposes the d of the previous one-day HRV observer, when both exist, then issues the
     * request and stores the new observer.
     */
    public static void getHrvOneDayData(BaseFragment context, String day, BaseObserver<HrvOneDayBean> observer) {
        if (hrvOneDayObserver != null && hrvOneDayObserver.d != null)
            hrvOneDayObserver.d.dispose();
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayHrvData(AppConfig.getInstance().getUserData().getId(), day)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
        hrvOneDayObserver = observer;
    }

    /**
     * Same pattern as getHrvOneDayData, using the range field.
     */
    public static void getHrvMoreDayData(BaseFragment context, String start, String end, BaseObserver<HrvMoreDayBean> observer) {
        if (hrvMoreDayObserver != null && hrvMoreDayObserver.d != null)
            hrvMoreDayObserver.d.dispose();
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayHrvData(AppConfig.getInstance().getUserData().getId(), start, end)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
        hrvMoreDayObserver = observer;
    }

    /**
     * Same pattern for one-day stress, with its own field.
     */
    public static void getStressOneDayData(BaseFragment context, String day, BaseObserver<StressOneDayBean> observer) {
        if (stressOneDayObserver != null && stressOneDayObserver.d != null)
            stressOneDayObserver.d.dispose();
        RetrofitManager.getInstance().create(ApiService.class)
                .getOneDayStressData(AppConfig.getInstance().getUserData().getId(), day)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
        stressOneDayObserver = observer;
    }

    /**
     * Same pattern for range stress, with its own field.
     */
    public static void getStressMoreDayData(BaseFragment context, String start, String end, BaseObserver<StressMoreDayBean> observer) {
        if (stressMoreDayObserver != null && stressMoreDayObserver.d != null)
            stressMoreDayObserver.d.dispose();
        RetrofitManager.getInstance().create(ApiService.class)
                .getMoreDayStressData(AppConfig.getInstance().getUserData().getId(), start, end)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
        stressMoreDayObserver = observer;
    }

    /**
     * Loads the user's health plan, shows it in the text banner and, when a device is connected
     * and not syncing, writes the items to it as alarms. When not logged in it returns before any
     * request, leaving the banner's visibility unchanged.
     */
    public static void getHealthPlan(Context context, LinearLayout banner, TextBannerView tvBanner) {
        if (!AppUtil.isLogin()) {
            return;
        }
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthPlan(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(new BaseObserver<List<HealthPlanBean>>() {
                    @Override
                    public void onSuccess(List<HealthPlanBean> data) {
                        // A null or empty plan hides the whole banner container and returns before
                        // the banner text or alarms are touched, so the device keeps its earlier
                        // alarm list.
                        if (data == null || data.isEmpty()) {
                            banner.setVisibility(View.GONE);
                            return;
                        }
                        banner.setVisibility(View.VISIBLE);
                        List<String> list = new ArrayList<>();
                        List<Clock> clockList = new ArrayList<>();
                        // position becomes each clock's number, counting from 0 in list order;
                        // three plan items get numbers 0, 1 and 2.
                        int position = 0;
                        for (HealthPlanBean healthPlanBean : data) {
                            // Banner text is the time, one space and the item name, so "07:30" and
                            // "Walk" give "07:30 Walk".
                            list.add(healthPlanBean.getTime() + " " + healthPlanBean.getItemName());
                            Clock clock = new Clock();
                            clock.setContent(healthPlanBean.getItemName());
                            clock.setEnable(true);
                            clock.setType(healthPlanBean.getType());
                            // Every clock gets the same week value from DdDeviceManager, narrowed
                            // to a byte.
                            clock.setWeek((byte) DdDeviceManager.getInstance().getCheckWeek());
                            // getTime must be hours, a colon and minutes with numeric parts;
                            // "07:30" gives hour 7 and, on the next line, minute 30. The string is
                            // split once per field.
                            clock.setHour(Integer.parseInt(healthPlanBean.getTime().split(":")[0]));
                            clock.setMinute(Integer.parseInt(healthPlanBean.getTime().split(":")[1]));
                            clock.setNumber(position);
                            LogUtil.d("clock->" + clock.toString());
                            clockList.add(clock);
                            position++;
                        }
                        // The banner text is set before the connection check, so the plan is shown
                        // even when alarms cannot be sent.
                        tvBanner.setDatas(list);
                        // Alarms are sent only when a BLE binding exists, reports connected, and
                        // DdDeviceManager is not syncing; otherwise the built clock list is
                        // dropped and nothing here retries it.
                        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected() && !DdDeviceManager.getInstance().isSyncing()) {
                            DdDeviceManager.getInstance().setAlarm(clockList);
                        }
                    }

                    // Failures are ignored, leaving banner visibility and content as they were.
                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }
}
