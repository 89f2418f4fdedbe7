/*
 * Push message for a call or SMS: contact name, number and call state. Lombok @Data generates its
 * accessors, and callerTime defaults to creation time.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;

import lombok.Data;

/**
 * 电话信息
 * 类说明 电话，短信响应的对象
 */
@Data
public class PhoneStateMessage extends BasePushMessage {

    private String contactsName; // 联系人名称
    private String callNumber; // 联系电话
    private PhoneState phoneState; // 电话状态
    private long callerTime = System.currentTimeMillis(); // 来电时间
}
