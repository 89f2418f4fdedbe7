/*
 * Carries a failure code with an optional detail message. It is unchecked, so dispatchShare code
 * can throw it and BasePlatform.share or a Bolts task can catch it. getMsgByCode maps the code to
 * a fixed text and appends the detail.
 */
package com.calrovia.weidong.lswebview.share.param;

/**
 * Why a share failed; unchecked so parameter checks can throw it from anywhere in the flow.
 */
public class ShareError extends RuntimeException {
    public static final int CODE_PARAM_ERROR = 111;
    public static final int CODE_NOT_INSTALL = 112;
    public static final int CODE_PLATFORM_MISSING = 113;
    public static final int CODE_SDK_ERROR = 114;
    public static final int CODE_SAVE_FAIL = 115;

    private final int code;

    /**
     * Private, so instances come only from make.
     */
    private ShareError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ShareError make(int code) {
        return new ShareError(code, null);
    }

    public static ShareError make(int code, String msg) {
        return new ShareError(code, msg);
    }

    public int getCode() {
        return code;
    }

    /**
     * The text for the code, followed by the detail when there is one.
     */
    public String getMsgByCode() {
        String text;
        switch (code) {
            case CODE_PARAM_ERROR:
                text = "share param error";
                break;
            case CODE_NOT_INSTALL:
                text = "app not installed";
                break;
            case CODE_PLATFORM_MISSING:
                text = "share platform not available";
                break;
            case CODE_SDK_ERROR:
                text = "share failed";
                break;
            case CODE_SAVE_FAIL:
                text = "save image failed";
                break;
            default:
                text = "share error " + code;
        }
        // For example, make(112, "target 302") gives "app not installed: target 302", and
        // make(999) gives "share error 999".
        return getMessage() == null ? text : text + ": " + getMessage();
    }
}
