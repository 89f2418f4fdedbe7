/*
 * Holds the server addresses and the web page URLs the app opens. CONFIG_CURRENT_URL is chosen
 * once by getBaseUrl when the class initialises, and the page URLs built from it are fixed at that
 * same moment. The privacy policy and user agreement URLs use DOMAIN in every build. The SHARE_
 * URLs are String.format templates whose %s slots take ids, dates and a token.
 */
package com.tordania.common.network;

import com.tordania.common.application.DDApplication;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;

public class HttpDomain {

    public static final String DOMAIN = "https://api.service.example:9001";
    private static final String DOMAIN_H5_TEST = "http://172.20.246.8:31111";
    public static final String DOMAIN_TEST = "http://test-api.service.example:9000";
    /**
     * Not final, but the URLs below copied its value when the class loaded. Reassigning it only
     * affects code that reads it afterwards, such as a RetrofitManager built later.
     */
    public static String CONFIG_CURRENT_URL = getBaseUrl();
    public static final String DOMAIN_PREFIX = "/fileapi/v1/files/download/";
    public static final String DOMAIN_QUEUE = "http://203.0.113.1:8888";
    public static final String DOMAIN_QUEUE_TEST = "http://203.0.113.2:8888";
    public static final String FUZHOU_DOMAIN = "https://hospital.service.example:9001";

    public static final String HELP_FEEDBACK_URL = CONFIG_CURRENT_URL + "/app/#/help-feedback";
    public static final String MEDICAL_NOTES_URL = CONFIG_CURRENT_URL + "/app/#/notes?navbar=false";
    public static final String QUERY_REPORT_URL = CONFIG_CURRENT_URL + "/appreports/#/login";
    public static final String PRIVACY_POLICY_URL = DOMAIN + "/app/#/privacy-policy?navbar=true";
    public static final String PRIVACY_POLICY_JKEZ_URL = DOMAIN + "/app-yxjgt/#/privacy-policy-jkez?navbar=true";
    public static final String USER_AGREEMENT_JKEZ_URL = DOMAIN + "/app-yxjgt/#/protocol-jkez?navbar=true";
    public static final String HEALTH_TOOLS_URL = CONFIG_CURRENT_URL + "/app/#/health-tools";
    public static final String DOCUMENT_REPORT_V2_URL = CONFIG_CURRENT_URL + "/appreports/#/health-reports-v2";
    /**
     * Bearer is followed directly by the %s token with no space, e.g. a token abc gives
     * Authorization=Bearerabc.
     */
    public static final String SHARE_DAILY_ANALYSIS_URL = CONFIG_CURRENT_URL + "/app/#/daily-analysis/%s?Authorization=Bearer%s";
    public static final String SHARE_STATISTICS_ANALYSIS_URL = CONFIG_CURRENT_URL + "/app/#/analytic-statistics/%s?startDate=%s&endDate=%s&Authorization=Bearer%s";
    public static final String SHARE_MALL_HOSPITAL_URL = CONFIG_CURRENT_URL + "/app/#/merchant-details/%s";
    public static final String SHARE_MALL_PACKAGE_URL = CONFIG_CURRENT_URL + "/app/#/product-details/%s";


    /**
     * Debug mode is checked before the hospital-project test, and otherwise DOMAIN is returned. It
     * runs during static initialisation, so it reads AppConfig and DDApplication.app as they are
     * when HttpDomain is first used.
     */
    private static String getBaseUrl() {
        if (AppConfig.getInstance().isRcDebug()) {
            return DOMAIN_TEST;
        } else if (CommonUtils.isFzHospitalProject(DDApplication.app)){
            return FUZHOU_DOMAIN;
        }
        return DOMAIN;
    }

}
