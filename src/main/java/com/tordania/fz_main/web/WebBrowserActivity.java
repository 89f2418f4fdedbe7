package com.tordania.fz_main.web;

import android.content.Context;
import android.content.Intent;

import com.tordania.common.ui.web.CommonWebActivity;

/**
 * Web page opened from the home menu (e.g. the physical-exam booking site): the common web screen
 * with its JS interface, started with the page's URL.
 */
public class WebBrowserActivity extends CommonWebActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
