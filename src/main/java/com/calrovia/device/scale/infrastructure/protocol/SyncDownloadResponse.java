/*
 * Converts the sync-download reply's JSON into a SyncFromServerData bean kept for the getter; when
 * the JSON object is null the method returns early and the getter yields null.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.infrastructure.bean.SyncFromServerData;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class SyncDownloadResponse extends JsonResponse {

    private SyncFromServerData mSyncFromServerData;

    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {

        if(json == null){
            return;
        }

        // The object goes back to text since fastjson parses Strings, not org.json objects.
        mSyncFromServerData = JSON.parseObject(json.toString(),SyncFromServerData.class);
    }

    public SyncFromServerData getSyncFromServerData(){
        return mSyncFromServerData;
    }
}
