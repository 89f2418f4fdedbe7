/*
 * Turns the string array of share-item names into ShareItem objects, pairing each name with an
 * icon and an integer target. Two parallel static arrays hold the icons and targets, and they are
 * matched to the names by position. Callers either take every entry in array order or pick a
 * chosen set of targets in their own order.
 */
package com.calrovia.weidong.lswebview.share.uikit.model;

import android.content.Context;

import com.calrovia.weidong.lswebview.R;

import java.util.ArrayList;

public class ShareItemHelper {

    /**
     * Icons by position, parallel to targets and to the names string array; positions 0 and 1 use
     * the same icon.
     */
    static int[] resIds = new int[]{
            R.mipmap.scale_ls_share_wx,
            R.mipmap.scale_ls_share_wx,
            R.mipmap.scale_ls_share_wx_moments,
            R.mipmap.scale_ls_share_qq,
            R.mipmap.scale_ls_share_pic,
            R.mipmap.scale_ls_share_clipboard,
            R.mipmap.scale_ls_share_local_save,
            R.mipmap.scale_ls_share_facebook,
            R.mipmap.scale_ls_share_twitter
    };

    /**
     * Target codes by position; index i here, in resIds and in the names array describes one share
     * item.
     */
    static int[] targets = new int[]{
            302,
            305,
            303,
            300,
            307,
            308,
            309,
            310,
            311
    };


    /**
     * Walks the names array and takes the icon and target at the same index, so the result follows
     * the resource order.
     */
    public static ArrayList<ShareItem> all(Context context) {
        String[] names = context.getResources().getStringArray(R.array.ls_shareitems);
        ArrayList<ShareItem> data = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            data.add(new ShareItem(names[i], resIds[i], targets[i]));
        }
        return data;
    }

    /**
     * The result follows the order of the requested targets rather than array order. Each
     * requested value takes only its first match, a value with no match is skipped, and a value
     * asked for twice is added twice.
     */
    public static ArrayList<ShareItem> targets(Context context, int... target) {
        String[] names = context.getResources().getStringArray(R.array.ls_shareitems);
        ArrayList<ShareItem> data = new ArrayList<>();
        for (int t : target) {
            for (int i = 0; i < targets.length; i++) {
                if (t == targets[i]) {
                    ShareItem item = new ShareItem(names[i], resIds[i], targets[i]);
                    data.add(item);
                    break;
                }
            }
        }
        return data;
    }

    /**
     * This is the same list as imgTarget; webTarget differs only in its last entry, 308 instead of
     * 309.
     */
    public static ArrayList<ShareItem> screenTarget(Context context) {
        return targets(context, 302, 303,
                300, 310, 311, 309);
    }

    public static ArrayList<ShareItem> webTarget(Context context) {
        return targets(context, 302, 303,
                300, 310, 311, 308);
    }

    public static ArrayList<ShareItem> imgTarget(Context context) {
        return targets(context, 302, 303,
                300, 310, 311, 309);
    }
}
