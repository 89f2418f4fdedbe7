/*
 * Mutable item whose public fields callers write directly, tagged with a ShareType.
 */
package com.tordania.common.bean;

/**
 * 分享面板的一项：名称、图标、平台
 */
public class ShareBean {

    public String name;
    public int image;
    public ShareType shareType;

    /** 顺序与资源数组 ShareName / ShareImage 一致 */
    public enum ShareType {
        WECHAT, WECHAT_MOMENTS, QQ, QQ_ZONE, WEIBO, ALIPAY;

        /**
         * Returns values()[index], so any index outside 0 to 5 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static ShareType shareType(int index) {
            return values()[index];
        }
    }
}
