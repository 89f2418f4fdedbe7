/*
 * Binds the three TextViews of the sport_head_view layout to final fields so callers reach them
 * without their own lookups. inflate creates the layout and hands it to bind. bind finds the
 * riding, running and walk views in that order and throws NullPointerException naming the first id
 * it cannot find.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

public final class SportHeadViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView sportRidingTv;

    @NonNull
    public final TextView sportRunningTv;

    @NonNull
    public final TextView sportWalkTv;

    private SportHeadViewBinding(@NonNull LinearLayout rootView, @NonNull TextView sportRidingTv,
            @NonNull TextView sportRunningTv, @NonNull TextView sportWalkTv) {
        this.rootView = rootView;
        this.sportRidingTv = sportRidingTv;
        this.sportRunningTv = sportRunningTv;
        this.sportWalkTv = sportWalkTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters during inflation. When attachToParent is true, parent
     * must be non-null, since addView is called on it.
     */
    @NonNull
    public static SportHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sport_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportHeadViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return to the shared throw, with
        // id still holding the id that was not found.
        missingId: {
            id = R.id.sport_riding_tv;
            TextView sportRidingTv = (TextView) rootView.findViewById(id);
            if (sportRidingTv == null) {
                break missingId;
            }

            id = R.id.sport_running_tv;
            TextView sportRunningTv = (TextView) rootView.findViewById(id);
            if (sportRunningTv == null) {
                break missingId;
            }

            id = R.id.sport_walk_tv;
            TextView sportWalkTv = (TextView) rootView.findViewById(id);
            if (sportWalkTv == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-view error.
            return new SportHeadViewBinding((LinearLayout) rootView, sportRidingTv, sportRunningTv,
                    sportWalkTv);
        }
        // getResourceName converts the numeric id into its package:id/name form, for example
        // package:id/sport_walk_tv when only the walk view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
