/*
 * Binds the water_head_view layout to final fields: a CupProgressView, an add ImageView, two
 * LinearLayouts and three TextViews. Callers either inflate through one of the inflate methods or
 * pass a ready root to bind; both routes end in bind, which checks all seven ids in field order.
 * The object is built only if every lookup returns a view, and the first absent id is reported in
 * a NullPointerException. The fields are final and never reassigned after construction.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.CupProgressView;
import com.tordania.health.R;

public final class WaterHeadViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView againDrinkWaterValueTv;

    /**
     * The type comes from com.tordania.common.widget. bind only checks that the view under
     * cup_view exists and can be cast to this type.
     */
    @NonNull
    public final CupProgressView cupView;

    @NonNull
    public final ImageView waterAddImage;

    /**
     * The max and target values each have a layout field and a text field, looked up by separate
     * ids, so code can reach the container and the TextView independently.
     */
    @NonNull
    public final LinearLayout waterMaxValueLayout;

    @NonNull
    public final TextView waterMaxValueTv;

    @NonNull
    public final LinearLayout waterTargetValueLayout;

    @NonNull
    public final TextView waterTargetValueTv;

    private WaterHeadViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView againDrinkWaterValueTv, @NonNull CupProgressView cupView,
            @NonNull ImageView waterAddImage, @NonNull LinearLayout waterMaxValueLayout,
            @NonNull TextView waterMaxValueTv, @NonNull LinearLayout waterTargetValueLayout,
            @NonNull TextView waterTargetValueTv) {
        this.rootView = rootView;
        this.againDrinkWaterValueTv = againDrinkWaterValueTv;
        this.cupView = cupView;
        this.waterAddImage = waterAddImage;
        this.waterMaxValueLayout = waterMaxValueLayout;
        this.waterMaxValueTv = waterMaxValueTv;
        this.waterTargetValueLayout = waterTargetValueLayout;
        this.waterTargetValueTv = waterTargetValueTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaterHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only provides layout parameters during inflation. The root is attached
     * by addView when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static WaterHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.water_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterHeadViewBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and jumps to the throw, with id naming the lookup that
        // failed.
        missingId: {
            id = R.id.again_drink_water_value_tv;
            TextView againDrinkWaterValueTv = (TextView) rootView.findViewById(id);
            if (againDrinkWaterValueTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout puts a different view type under
            // this id.
            id = R.id.cup_view;
            CupProgressView cupView = (CupProgressView) rootView.findViewById(id);
            if (cupView == null) {
                break missingId;
            }

            id = R.id.water_add_image;
            ImageView waterAddImage = (ImageView) rootView.findViewById(id);
            if (waterAddImage == null) {
                break missingId;
            }

            id = R.id.water_max_value_layout;
            LinearLayout waterMaxValueLayout = (LinearLayout) rootView.findViewById(id);
            if (waterMaxValueLayout == null) {
                break missingId;
            }

            id = R.id.water_max_value_tv;
            TextView waterMaxValueTv = (TextView) rootView.findViewById(id);
            if (waterMaxValueTv == null) {
                break missingId;
            }

            id = R.id.water_target_value_layout;
            LinearLayout waterTargetValueLayout = (LinearLayout) rootView.findViewById(id);
            if (waterTargetValueLayout == null) {
                break missingId;
            }

            id = R.id.water_target_value_tv;
            TextView waterTargetValueTv = (TextView) rootView.findViewById(id);
            if (waterTargetValueTv == null) {
                break missingId;
            }

            // The root cast comes after all seven lookups, so a root that is not a LinearLayout
            // fails only once every child exists.
            return new WaterHeadViewBinding((LinearLayout) rootView, againDrinkWaterValueTv, cupView,
                    waterAddImage, waterMaxValueLayout, waterMaxValueTv, waterTargetValueLayout,
                    waterTargetValueTv);
        }
        // For example, if water_target_value_layout is absent, five lookups succeed, the sixth
        // breaks out, and the message names package:id/water_target_value_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
