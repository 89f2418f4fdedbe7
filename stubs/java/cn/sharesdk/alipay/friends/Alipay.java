// Stand-in for ShareSDK's cn.sharesdk.alipay.friends.Alipay platform, not served here.
package cn.sharesdk.alipay.friends;

import cn.sharesdk.framework.Platform;

public class Alipay extends Platform {
    public static final String NAME = "Alipay";

    public Alipay() {
        super(NAME);
    }
}
