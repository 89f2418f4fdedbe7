/*
 * Int result codes for entering a pairing random code: 1 means success, and 2 to 6 each name a
 * separate failure reason.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Plain int constants rather than an enum, so callers compare raw values.
 */
public class PairingInputRandomStatus {

    /**
     * 成功
     */
    public final static int SUCCESS = 1;
    /**
     * 验证随机码错误
     */
    public final static int FAIL_CHECK_RANDOM_CODE_ERR = 2;
    /**
     * 这个设备不需要输入随机码
     */
    public final static int FAIL_DEVICE_NOT_RANDOM_PAIRING = 3;
    /**
     * 用户重复输入， 已经有别的作为合法校验
     */
    public final static int FAIL_REPEAT_INPUT_RANDOM_CODE = 4;
    /**
     * 设备未请求输入随机码
     */
    public final static int FAIL_DEVICE_UNRQUEST_RENDOM_CODE = 5;
    /**
     * 设备连接断开
     */
    public final static int FAIL_DEVICE_DISCONNECT = 6;
}
