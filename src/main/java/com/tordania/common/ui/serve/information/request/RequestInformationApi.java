/*
 * Wraps the information, collect and like endpoints of ApiService as static calls that build the
 * service from RetrofitManager, apply the IO-to-main-thread transformer bound to the caller's
 * fragment or context, and subscribe the caller's observer. A static map holds the server's
 * key/value configuration: saveConfig replaces its contents and the getters read single entries
 * from it. When a channel id is missing, getInformationTab and getInformationList first fetch the
 * configuration and store it. They then send the real request with an id read from the map, and
 * pass a configuration failure to the caller's observer.
 */
package com.tordania.common.ui.serve.information.request;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.common.api.ApiService;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.ConfigBean;
import com.tordania.common.bean.InformationDetailBean;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;

import java.util.HashMap;

public class RequestInformationApi {
    /**
     * Shared by every caller in the process and changed only by saveConfig. Until a configuration
     * has been saved, every getter below returns null.
     */
    private static HashMap<String, String> configMap = new HashMap<>();

    public static void getConfigData(BaseFragment observerContext, BaseObserver<ConfigBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getConfigData()
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }
    /**
     * Same request as the fragment overload. Only the type of lifecycle owner handed to
     * observableIO2Main differs.
     */
    public static void getConfigData(Context observerContext, BaseObserver<ConfigBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getConfigData()
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void getInformationTab(BaseFragment observerContext, BaseObserver<InformationTabBean> observer) {
        // A non-empty id means the configuration is already loaded, so the tab request goes out
        // directly. An empty or null id, because the map is not filled yet or the key is absent,
        // triggers a configuration fetch first.
        String channelId = RequestInformationApi.getInformationTabConfig();
        if (TextUtils.isEmpty(channelId)) {
            RequestInformationApi.getConfigData(observerContext, new BaseObserver<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean data) {
                    // Must run before the lookup below, since the tab id is read back from the map
                    // filled here. If the response lacks the key, the id passed to the request is
                    // null.
                    RequestInformationApi.saveConfig(data);

                    RetrofitManager.getInstance().create(ApiService.class)
                            .getInformationTab(RequestInformationApi.getInformationTabConfig())
                            .compose(RetrofitHelp.observableIO2Main(observerContext))
                            .subscribe(observer);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // A configuration failure reaches the tab observer, so the caller sees one
                    // failure path for both requests.
                    observer.onFailure(code, errorMsg);
                }
            });
        } else {
            RetrofitManager.getInstance().create(ApiService.class)
                    .getInformationTab(channelId)
                    .compose(RetrofitHelp.observableIO2Main(observerContext))
                    .subscribe(observer);
        }
    }

    /**
     * channelId comes from the caller. When it is empty, the home content channel id from
     * configuration is used, not the tab channel id.
     */
    public static void getInformationList(BaseFragment observerContext, String channelId, final int page, final int pageSize,
                                          BaseObserver<InformationListBean> observer) {
        // Captured once before any network call, so the user id sent does not change while the
        // configuration fetch is pending. It is null when logged out.
        final String userId = AppConfig.getInstance().getIsLogin() ? String.valueOf(AppConfig.getInstance().getUserData().getId()) : null;
        if (TextUtils.isEmpty(channelId)) {
            RequestInformationApi.getConfigData(observerContext, new BaseObserver<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean data) {
                    RequestInformationApi.saveConfig(data);

                    // Shadows the empty parameter and reads the home content key saved just above.
                    // It can still be null if the server did not send that key.
                    String channelId = getHomeInformationConfig();
                    RetrofitManager.getInstance().create(ApiService.class)
                            .getInformationList(channelId, userId, page, pageSize)
                            .compose(RetrofitHelp.observableIO2Main(observerContext))
                            .subscribe(observer);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    observer.onFailure(code, errorMsg);
                }
            });
        } else {
            RetrofitManager.getInstance().create(ApiService.class)
                    .getInformationList(channelId, userId, page, pageSize)
                    .compose(RetrofitHelp.observableIO2Main(observerContext))
                    .subscribe(observer);
        }
    }

    public static void getInformationContent(Context observerContext, String contentId, BaseObserver<InformationDetailBean> observer) {
        // A logged-in user's id is sent and null otherwise, so the detail request is still made
        // for guests.
        String userId = AppConfig.getInstance().getIsLogin() ? String.valueOf(AppConfig.getInstance().getUserData().getId()) : null;
        RetrofitManager.getInstance().create(ApiService.class)
                .getInformationContent(contentId, userId)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void getInformationCollectList(Context observerContext, String userId, int page, int pageSize, BaseObserver<InformationListBean> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getInformationCollectList(userId, page, pageSize)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void deleteCollect(Context observerContext, String userId, String ids, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .deleteInformationCollect(userId, ids)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void addCollect(Context observerContext, String userId, String contentId, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .addInformationCollect(userId, contentId)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void giveLike(Context observerContext, String userId, String contentId, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .giveLikeForInformation(userId, contentId)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    public static void cancelLike(Context observerContext, String userId, String contentId, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class)
                .cancelLikeForInformation(userId, contentId)
                .compose(RetrofitHelp.observableIO2Main(observerContext))
                .subscribe(observer);
    }

    /**
     * Each getter is a plain lookup of one fixed key in configMap. It returns null if no
     * configuration was saved yet or the key was absent from the last one.
     */
    public static String getBaseDataConfig() {
        return configMap.get("archives-category-id");
    }

    public static String getPsychologicalConfig() {
        return configMap.get("psychological-category-id");
    }

    public static String getHealthTestConfig() {
        return configMap.get("health-assess-category-id");
    }

    public static String getInformationTabConfig() {
        return configMap.get("discovery.channel.content.channelId");
    }

    public static String getHealthHistoryConfig() {
        return configMap.get("health-category-id");
    }

    public static String getHomeBannerConfig() {
        return configMap.get("discovery.cate.init.channelId");
    }

    public static String getHomeInformationConfig() {
        return configMap.get("discovery.home.content.channelId");
    }

    public static String getGuidanceConfig() {
        return configMap.get("discovery.check.before.guide.contentId");
    }

    public static String getMallBannerConfig() {
        return configMap.get("discovery.shop.topic.channelId");
    }

    /**
     * Replaces rather than merges: the map is cleared first, so a null or empty configuration
     * leaves it empty and every getter returns null. Entries are put in list order, so for a
     * duplicate key the later value wins; entries "k"→"1" then "k"→"2" leave "2".
     */
    public static void saveConfig(ConfigBean data) {
        if (!configMap.isEmpty()) {
            configMap.clear();
        }
        if (data != null && data.getConfigs() != null && !data.getConfigs().isEmpty()) {
            for (int i = 0; i < data.getConfigs().size(); i++) {
                configMap.put(data.getConfigs().get(i).getKey(), data.getConfigs().get(i).getValue());
            }
        }
    }
}
