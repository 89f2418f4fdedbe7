/*
 * Builds a POST asking the server for sync data, sending the given timestamp and naming
 * SyncDownloadResponse as the parser for the reply.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * Description :从服务器下载同步数据
 *
 */
public class SyncDownloadRequest extends BaseRequest {

    /**
     * Key under which the constructor's timestamp travels as a long value.
     */
    private static final String kRequestParam_Ts = "ts";

    public SyncDownloadRequest(long ts) {
        setRequestMethod("POST");
        addLongValue(kRequestParam_Ts,ts);
    }

    @Override
    public String getResponseClassName() {
        return SyncDownloadResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/sync/download";
    }
}
