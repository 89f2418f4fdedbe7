// Stand-in for the Huawei HMS Core push SDK, not served here.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Issues one push token per app id and scope, kept in memory until deleted. */
public class HmsInstanceId {
    /** Status code of a call without an app id. */
    private static final int ARGUMENTS_INVALID = 907135000;

    private static HmsInstanceId instance;
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        String key = appId + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }

    public synchronized void deleteToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        tokens.remove(appId + "/" + scope);
    }

    private static void check(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty() || scope == null || scope.isEmpty()) {
            throw new ApiException(ARGUMENTS_INVALID, "arguments invalid");
        }
    }
}
