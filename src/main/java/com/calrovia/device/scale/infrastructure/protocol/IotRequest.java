/*
 * Base for requests sent to the IoT domain; each subclass inherits the domain set in this
 * constructor.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * iot 统一的请求基类
**/
public abstract class IotRequest extends BaseRequest {

    public IotRequest(){
        setDomain(Domain.IOT_DOMAIN);
    }

}
