// Stand-in for the Huawei AppGallery Connect core SDK, not served here.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's agconnect-services.json from its assets; a value is looked up by a path such as
 * "client/app_id" and is null when the file or the key is missing.
 */
public class AGConnectServicesConfig {
    private static final String FILE = "agconnect-services.json";
    private final JSONObject root;

    private AGConnectServicesConfig(JSONObject root) {
        this.root = root;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject root = null;
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            root = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | org.json.JSONException e) {
            // no config in this build
        }
        return new AGConnectServicesConfig(root);
    }

    public String getString(String path) {
        if (root == null) {
            return null;
        }
        String[] keys = path.split("/");
        JSONObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(keys[keys.length - 1]) ? node.optString(keys[keys.length - 1]) : null;
    }
}
