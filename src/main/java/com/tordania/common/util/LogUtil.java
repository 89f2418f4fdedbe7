/*
 * Logging wrapper over android.util.Log that can be switched off globally. init sets the switch
 * from the app's debuggable flag. json pretty-prints JSON text before logging it.
 */
package com.tordania.common.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具，init 后按 debug 开关输出
 */
public class LogUtil {

    private static final String TAG = "TinTin";
    /**
     * True until init runs, so logs emitted before init are always written.
     */
    private static boolean enable = true;

    public static void init(Context context) {
        // Debuggable builds log; all other builds stay silent after init.
        enable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enable) {
            // String.valueOf turns a null message into "null" instead of throwing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enable) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void json(String tag, String json) {
        if (!enable || json == null) {
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // Re-serialises with an indent of two spaces per level.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // 非法 json 原样输出
        }
        Log.d(tag, text);
    }
}
