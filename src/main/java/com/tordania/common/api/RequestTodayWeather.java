/*
 * Fetches realtime weather for a coordinate pair and turns the weather code names from the
 * response into a numeric icon condition or a Chinese description. getTodayWeather fills the URL
 * template with longitude and then latitude, and asks the Retrofit-created ApiService for that
 * URL. It applies the fragment-bound IO-to-main transformer and hands results and errors to the
 * caller's observer. The two mapping methods accept the same set of code names and do not depend
 * on the request.
 */
package com.tordania.common.api;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.WeatherBean;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.network.SBBaseObserver;

public class RequestTodayWeather {
    /**
     * The two %s slots are filled in argument order, longitude first and then latitude. For
     * example, 116.4 and 39.9 give .../116.4,39.9/realtime.json, so swapping the arguments would
     * query a different point.
     */
    public final static String TODAY_WEATHER_URL = "https://api.caiyunapp.com/v2.5/YOUR_CAIYUN_TOKEN/%s,%s/realtime.json";

    public static void getTodayWeather(BaseFragment fragment, String bdLongitude, String bdLatitude, SBBaseObserver<WeatherBean> observer) {
        // A new ApiService proxy is created on every call. The request is started by subscribe,
        // and the compose step binds the threading to the given fragment before the observer
        // receives anything.
        RetrofitManager.getInstance().create(ApiService.class)
                .getTodayWeather(String.format(TODAY_WEATHER_URL, bdLongitude, bdLatitude))
                .compose(RetrofitHelp.observableIO2Main(fragment))
                .subscribe(observer);

    }

    /**
     * 根据天气名称获取对应的图标
     *
     * @param weather 天气名称
     * @return 天气图标
     */
    public static int getWeatherCondition2(String weather) {
        // Several names share a value: both PARTLY_CLOUDY cases give 4 and all three HAZE levels
        // give 31, so day/night and intensity are not told apart here. Any name not listed,
        // lowercase spellings included, falls through to 153. A null weather throws
        // NullPointerException, because a switch on a String needs the string's hash.
        int condition;
        switch (weather) {
            case "CLEAR_DAY":
                condition = 0;
                break;
            case "CLEAR_NIGHT":
                condition = 1;
                break;
            case "PARTLY_CLOUDY_DAY":
                condition = 4;
                break;
            case "PARTLY_CLOUDY_NIGHT":
                condition = 4;
                break;
            case "CLOUDY":
                condition = 9;
                break;
            case "WIND":
                condition = 33;
                break;

            case "LIGHT_RAIN":
                condition = 13;
                break;
            case "MODERATE_RAIN":
                condition = 14;
                break;

            case "HEAVY_RAIN":
                condition = 15;
                break;

            case "STORM_RAIN":
                condition = 16;
                break;

            case "LIGHT_SNOW":
                condition = 22;
                break;
            case "MODERATE_SNOW":
                condition = 23;
                break;

            case "HEAVY_SNOW":
                condition = 24;
                break;

            case "STORM_SNOW":
                condition = 25;
                break;
            case "DUST":
                condition = 26;
                break;
            case "SAND":
                condition = 27;
                break;
            case "FOG":
                condition = 30;
                break;
            case "LIGHT_HAZE":
                //雾霾
                condition = 31;
                break;
            case "MODERATE_HAZE":
                condition = 31;
                break;
            case "HEAVY_HAZE":
                condition = 31;
                break;
            default:
                condition = 153;
        }

        return condition;
    }

    /**
     * 根据天气名称获取对应的中文描述
     *
     * @param weather 天气名称
     * @return 天气描述
     */
    public static String getWeatherCondition(String weather) {
        // Unlike the icon mapping, day and night and each haze level get their own text. Unknown
        // names return an empty string rather than null, so any non-null input yields a non-null
        // result. Null input throws NullPointerException, as in the icon mapping.
        String condition;
        switch (weather) {
            case "CLEAR_DAY":
                condition = "晴（白天）";
                break;
            case "CLEAR_NIGHT":
                condition = "晴（夜间）";
                break;
            case "PARTLY_CLOUDY_DAY":
                condition = "多云（白天）";
                break;
            case "PARTLY_CLOUDY_NIGHT":
                condition = "多云（夜间）";
                break;
            case "CLOUDY":
                condition = "阴";
                break;
            case "WIND":
                condition = "大风";
                break;

            case "LIGHT_RAIN":
                condition = "小雨";
                break;
            case "MODERATE_RAIN":
                condition = "中雨";
                break;

            case "HEAVY_RAIN":
                condition = "大雨";
                break;

            case "STORM_RAIN":
                condition = "暴雨";
                break;

            case "LIGHT_SNOW":
                condition = "小雪";
                break;
            case "MODERATE_SNOW":
                condition = "中雪";
                break;

            case "HEAVY_SNOW":
                condition = "大雪";
                break;

            case "STORM_SNOW":
                condition = "暴雪";
                break;
            case "DUST":
                condition = "浮尘";
                break;
            case "SAND":
                condition = "沙尘";
                break;
            case "FOG":
                condition = "雾";
                break;
            case "LIGHT_HAZE":
                //雾霾
                condition = "轻度雾霾";
                break;
            case "MODERATE_HAZE":
                condition = "中度雾霾";
                break;
            case "HEAVY_HAZE":
                condition = "重度雾霾";
                break;
            default:
                condition = "";
        }

        return condition;
    }
}
