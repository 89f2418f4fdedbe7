/*
 * Binds the sport_history_1_item layout, exposing a date LinearLayout, a date TextView and an
 * average TextView as final fields. inflate builds the view tree and passes it to bind. bind finds
 * the three ids in field order and throws NullPointerException naming the first one that is
 * absent.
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

public final class SportHistory1ItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView avgSportTvItem;

    /**
     * Looked up by R.id.date_layout_item like the text fields, unlike the date layout in the water
     * history item, which is taken from the root itself.
     */
    @NonNull
    public final LinearLayout dateLayoutItem;

    @NonNull
    public final TextView dateTvItem;

    private SportHistory1ItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView avgSportTvItem, @NonNull LinearLayout dateLayoutItem,
            @NonNull TextView dateTvItem) {
        this.rootView = rootView;
        this.avgSportTvItem = avgSportTvItem;
        this.dateLayoutItem = dateLayoutItem;
        this.dateTvItem = dateTvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportHistory1ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but with attach set to false lets the parent shape the layout
     * parameters. addView runs only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static SportHistory1ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sport_history_1_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportHistory1ItemBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block to the throw below, so the return inside is
        // reached only when all three views were found.
        missingId: {
            id = R.id.avg_sport_tv_item;
            TextView avgSportTvItem = (TextView) rootView.findViewById(id);
            if (avgSportTvItem == null) {
                break missingId;
            }

            id = R.id.date_layout_item;
            LinearLayout dateLayoutItem = (LinearLayout) rootView.findViewById(id);
            if (dateLayoutItem == null) {
                break missingId;
            }

            id = R.id.date_tv_item;
            TextView dateTvItem = (TextView) rootView.findViewById(id);
            if (dateTvItem == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens last, so a wrong root type shows up only after
            // every child lookup has succeeded.
            return new SportHistory1ItemBinding((LinearLayout) rootView, avgSportTvItem,
                    dateLayoutItem, dateTvItem);
        }
        // id holds the failing lookup, for example R.id.date_tv_item when only that view is
        // missing, and getResourceName gives its package:id/date_tv_item name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
