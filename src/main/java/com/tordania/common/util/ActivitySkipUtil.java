package com.tordania.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;

/**
 * @function 用于页面跳转的封装
 */

public class ActivitySkipUtil {

    /**
     * 无传值界面跳转
     *
     * @param context
     * @param cla
     */
    public static <T> void skip(Context context, Class<?> cla) {
        Intent intent = new Intent(context, cla);
        context.startActivity(intent);
    }

    /**
     * 传递Bundle
     *
     * @param context
     * @param cla
     * @param bundle
     */
    public static void skip(Context context, Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(context, cla);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 直接传递对象
     * 注意:对象要实现序列化
     *
     * @param context
     * @param cla
     * @param object
     */
    public static <T> void skip(Context context, Class<?> cla, T object) {
        Intent intent = new Intent(context, cla);
        intent.putExtra("data", (Serializable) object);
        context.startActivity(intent);
    }

    /**
     * @function 用于startActivityForResult
     */

    //Bundle
    public static void skipForResult(Context from, Class to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        intent.putExtras(bundle);
        ((Activity) from).startActivityForResult(intent, requestCode);
    }

    //无Bundle
    public static void skipForResult(Context from, Class to, int requestCode) {
        Intent intent = new Intent(from, to);
        ((Activity) from).startActivityForResult(intent, requestCode);
    }

    //单个变量
    public static <T extends Serializable> void skipForResult(Context from, Class to, T data, int requestCode) {
        Intent intent = new Intent(from, to);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        ((Activity) from).startActivityForResult(intent, requestCode);
    }


    /**
     * A WebView's link to another host than ownUrl's is handed to the system and answers true, so
     * it never reaches the page's bridge; a link to ownUrl's host answers false and stays in the page.
     */
    public static boolean openForeign(Context context, Uri uri, String ownUrl) {
        String host = Uri.parse(ownUrl).getHost();
        if (host != null && uri != null && host.equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
