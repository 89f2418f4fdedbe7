/*
 * Immutable descriptor built from an int type: only the key depends on the type, while the model
 * and service names are the same for every instance.
 */
package com.tordania.common.bean;

/**
 * 文件上传的业务归属，type 0 为用户头像
 */
public class RequestHeadImageFileBean {

    private final String key;
    private final String modelName;
    private final String serviceName;

    /**
     * Any type other than 0 yields the key "file", so type 1 and type -1 both give "file".
     */
    public RequestHeadImageFileBean(int type) {
        this.key = type == 0 ? "headImg" : "file";
        this.modelName = "user";
        this.serviceName = "userapi";
    }

    public String getKey() {
        return key;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
