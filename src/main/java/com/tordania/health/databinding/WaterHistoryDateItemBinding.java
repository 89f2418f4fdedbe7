/*
 * Binds the water_history_date_item layout, exposing its root LinearLayout both through getRoot
 * and as waterDateLayoutItem, together with one date TextView. inflate creates the tree and calls
 * bind, which requires only the water_date_tv_item lookup to succeed.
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

public final class WaterHistoryDateItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, because bind takes it from the root rather than
     * looking it up by id.
     */
    @NonNull
    public final LinearLayout waterDateLayoutItem;

    @NonNull
    public final TextView waterDateTvItem;

    private WaterHistoryDateItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout waterDateLayoutItem, @NonNull TextView waterDateTvItem) {
        this.rootView = rootView;
        this.waterDateLayoutItem = waterDateLayoutItem;
        this.waterDateTvItem = waterDateTvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaterHistoryDateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaterHistoryDateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.water_history_date_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterHistoryDateItemBinding bind(@NonNull View rootView) {
        // The cast runs before the text lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when the TextView is present.
        LinearLayout waterDateLayoutItem = (LinearLayout) rootView;

        int id = R.id.water_date_tv_item;
        TextView waterDateTvItem = (TextView) rootView.findViewById(id);

        // This is the only checked lookup. A missing view gives a NullPointerException whose
        // message ends in id/water_date_tv_item.
        if (waterDateTvItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new WaterHistoryDateItemBinding((LinearLayout) rootView, waterDateLayoutItem,
                waterDateTvItem);
    }
}
