/*
 * Describes each app variant built from this code: a short type code, its package name, resource
 * ids for the name, icon, and logo, and its privacy-policy and user-agreement URLs. The values are
 * fixed at construction and only read through the getters. The first two package names match the
 * ones NotifyListenerService checks when filtering the apps' own background notices.
 */
package com.tordania.common;

public enum SystemType {
    /**
     * Arguments follow the constructor order: type, package name, app name, icon, logo, policy
     * URL, agreement URL. The first two variants pass an empty agreement URL.
     */
    TINTIN_HEALTH("ddjk", "com.tordania", R.string.my_app_name, R.mipmap.ic_app, R.mipmap.ic_about_us, "https://api.health-portal.example:9001/app/#/privacy-policy?navbar=true", ""),
    FZ_TCM_HOSPITAL("fzzyy", "com.tordania.fuzhouhospital", R.string.fz_app_name, R.mipmap.ic_fz_launcher, R.mipmap.ic_fz_splash_bottom_logo, "https://api.health-portal.example:9001/app/#/privacy-policy?navbar=true", ""),
    HEALTH_E_ZHAN("yxjgt", "com.tordania.yuexijianguantong", R.string.yx_app_name, R.mipmap.ic_yx_app, R.drawable.ic_yx_splash_bottom_logo, "https://api.health-portal.example:9001/app-b/#/privacy-policy-b?navbar=true", "https://api.health-portal.example:9001/app-b/#/protocol-b?navbar=true");

    private final String type;
    private final String packageName;
    private final int appNameRes;
    private final int iconRes;
    /**
     * Holds a plain resource id, a mipmap for two variants and a drawable for the third, so
     * callers must load it as a drawable resource.
     */
    private final int mainBodyLogo;
    private final String privacyPolicyUrl;
    private final String userAgreementUrl;

    SystemType(String type, String packageName, int appNameRes, int iconRes, int mainBodyLogo, String privacyPolicyUrl, String userAgreementUrl) {
        this.type = type;
        this.packageName = packageName;
        this.appNameRes = appNameRes;
        this.iconRes = iconRes;
        this.mainBodyLogo = mainBodyLogo;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppNameRes() {
        return appNameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMainBodyLogo() {
        return mainBodyLogo;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }
}
