/*
 * Holds one jump action: the view type to look up in the route table, the context to start from,
 * and a bundle of link data. LSActionPerformerManager reads all three to build and start the
 * intent.
 */
package com.calrovia.jumpaction.action;

import android.content.Context;

import com.calrovia.jumpaction.bean.LsBundle;

import org.json.JSONObject;

/**
 * Opening the screen registered for viewType, with the link's data.
 */
public class ActivityAction {
    public static final String KEY_ACTION_DATA = "action_data";

    private final String viewType;
    private final Context context;
    private final LsBundle bundle = new LsBundle();

    public ActivityAction(String viewType, Context context) {
        this.viewType = viewType;
        this.context = context;
    }

    /**
     * Copies every key of the JSON into the bundle as text; a key put twice keeps the later value.
     */
    public void putJson(JSONObject json) {
        bundle.putJson(json);
    }

    public String getViewType() {
        return viewType;
    }

    public Context getContext() {
        return context;
    }

    public LsBundle getBundle() {
        return bundle;
    }
}
