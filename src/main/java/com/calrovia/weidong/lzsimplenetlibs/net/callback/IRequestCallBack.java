package com.calrovia.weidong.lzsimplenetlibs.net.callback;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;

/**
 * Answer of one request, delivered on the main thread.
 */
public interface IRequestCallBack<T extends BaseResponse> {

    void onRequestSuccess(T response);

    /**
     * errorCode is the server's code, the HTTP status, or {@link BaseResponse#CODE_NETWORK_ERROR};
     * response is null when nothing could be parsed.
     */
    void onRequestError(int errorCode, String msg, T response);
}
