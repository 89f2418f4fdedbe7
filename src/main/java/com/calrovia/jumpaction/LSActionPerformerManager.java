package com.calrovia.jumpaction;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calrovia.jumpaction.action.ActivityAction;
import com.calrovia.router.RouteTable;

/**
 * Performs jump actions: starts the screen the route table holds for the action's view type.
 */
public class LSActionPerformerManager {
    private static final String TAG = "LSActionPerformer";

    private static class SingleHolder {
        private static final LSActionPerformerManager INSTANCE = new LSActionPerformerManager();
    }

    public static LSActionPerformerManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * False when no screen is registered for the view type.
     */
    public boolean sendAction(ActivityAction action) {
        Class target = RouteTable.match(action.getViewType());
        if (target == null || action.getContext() == null) {
            Log.w(TAG, "no screen for view type " + action.getViewType());
            return false;
        }
        Intent intent = new Intent(action.getContext(), target);
        intent.putExtra(ActivityAction.KEY_ACTION_DATA, action.getBundle());
        if (!(action.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        action.getContext().startActivity(intent);
        return true;
    }
}
