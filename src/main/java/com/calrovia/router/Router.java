package com.calrovia.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens app links (scheme://route?key=value...): the route table's screen for the host, with each
 * query parameter as a string extra.
 */
public class Router {
    private Context context;

    private static class SingleHolder {
        private static final Router INSTANCE = new Router();
    }

    public static Router getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Throws IllegalArgumentException when the link has no registered route.
     */
    public void push(String url) {
        Uri uri = Uri.parse(url);
        Class target = uri.getHost() == null ? null : RouteTable.match(uri.getHost());
        if (target == null || context == null) {
            throw new IllegalArgumentException("no route for " + url);
        }
        Intent intent = new Intent(context, target);
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
