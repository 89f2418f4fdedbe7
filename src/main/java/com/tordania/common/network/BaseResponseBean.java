package com.tordania.common.network;

/**
 * 接口统一返回结构：{"code":200,"message":"...","body":...}
 * code 为 200 时请求成功，body 为业务数据；其余 code 时 message 为错误说明。
 */
public class BaseResponseBean<T> {

    public static final int SUCCESS_CODE = 200;

    public int code;
    public String message;
    public T body;

    public BaseResponseBean() {
    }

    public BaseResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public T getData() {
        return body;
    }

    public String getMsg() {
        return message;
    }
}
