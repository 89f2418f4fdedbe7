// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform, not served here.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
