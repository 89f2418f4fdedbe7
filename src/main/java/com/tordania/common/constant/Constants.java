/*
 * Holds directory paths under one root on external storage, plus the platform name strings used
 * for sharing. Each path is built once, when the class loads, by appending a folder name to
 * APP_ROOT_PATH, so the paths stay fixed for the life of the process. The code only builds
 * strings; nothing here creates the directories.
 */
package com.tordania.common.constant;

import android.os.Environment;

/**
 * 常量：本地目录与分享平台名
 */
public class Constants {

    /** 应用文件根目录 */
    public static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TinTin";
    /**
     * Plain concatenation with no trailing slash: a root of /storage/emulated/0/TinTin gives
     * /storage/emulated/0/TinTin/cache, so callers must add "/" before a file name.
     */
    public static final String CACHE_PATH = APP_ROOT_PATH + "/cache";
    public static final String CRASH_DIR = APP_ROOT_PATH + "/crash";
    public static final String LOG_PATH = APP_ROOT_PATH + "/log";
    public static final String PDF_DIR = APP_ROOT_PATH + "/pdf";
    public static final String APK_DIR = APP_ROOT_PATH + "/apk";
    public static final String HEAD_IMAGE_DIR = APP_ROOT_PATH + "/headImage";
    public static final String LOGO_DIR = APP_ROOT_PATH + "/logo";
    public static final String SCREENSHOTS_DIR = APP_ROOT_PATH + "/screenshots";
    public static final String UUID_DIR = APP_ROOT_PATH + "/uuid";

    /** 分享平台名（与分享 SDK 的平台 NAME 一致） */
    public static final String WECHAT_NAME = "Wechat";
    public static final String WECHAT_MOMENTS_NAME = "WechatMoments";
    public static final String QQ_NAME = "QQ";
    public static final String QZONE_NAME = "QZone";
    public static final String SINA_WEIBO_NAME = "SinaWeibo";
    public static final String ALIPAY_NAME = "Alipay";
}
