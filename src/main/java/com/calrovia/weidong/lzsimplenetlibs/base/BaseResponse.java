package com.calrovia.weidong.lzsimplenetlibs.base;

import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;

/**
 * A reply as received: the raw body text, and the code / message the subclasses read from it.
 */
public class BaseResponse {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_PARSE_ERROR = -2;

    private String content;
    protected int code = CODE_SUCCESS;
    protected String msg;

    public String getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * Keeps the body; subclasses read their fields from it.
     */
    public void parse(String content) throws ProtocolException {
        this.content = content;
    }
}
