/*
 * Binds the sport_history_2_item layout, which holds a content LinearLayout, four TextViews and a
 * RoundedImageView, to typed final fields. Both inflate methods create the tree and end in bind,
 * which can also take a root inflated elsewhere. bind looks up the six ids in field order and
 * casts each result. It builds the binding only when none is null; otherwise it throws
 * NullPointerException naming the first missing id.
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

import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.health.R;

public final class SportHistory2ItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayoutItem;

    @NonNull
    public final TextView sportAvgTimeItem;

    @NonNull
    public final TextView sportTimeItem;

    @NonNull
    public final TextView sportTvItem;

    @NonNull
    public final TextView timeTvItem;

    /**
     * Cast to RoundedImageView in bind, so the view under type_image_item must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final RoundedImageView typeImageItem;

    private SportHistory2ItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayoutItem, @NonNull TextView sportAvgTimeItem,
            @NonNull TextView sportTimeItem, @NonNull TextView sportTvItem,
            @NonNull TextView timeTvItem, @NonNull RoundedImageView typeImageItem) {
        this.rootView = rootView;
        this.contentLayoutItem = contentLayoutItem;
        this.sportAvgTimeItem = sportAvgTimeItem;
        this.sportTimeItem = sportTimeItem;
        this.sportTvItem = sportTvItem;
        this.timeTvItem = timeTvItem;
        this.typeImageItem = typeImageItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no container layout
     * parameters and stays detached.
     */
    @NonNull
    public static SportHistory2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView rather than by the inflater. A true attachToParent with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static SportHistory2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sport_history_2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportHistory2ItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at exactly the
        // view that was absent.
        missingId: {
            id = R.id.content_layout_item;
            LinearLayout contentLayoutItem = (LinearLayout) rootView.findViewById(id);
            if (contentLayoutItem == null) {
                break missingId;
            }

            id = R.id.sport_avg_time_item;
            TextView sportAvgTimeItem = (TextView) rootView.findViewById(id);
            if (sportAvgTimeItem == null) {
                break missingId;
            }

            id = R.id.sport_time_item;
            TextView sportTimeItem = (TextView) rootView.findViewById(id);
            if (sportTimeItem == null) {
                break missingId;
            }

            id = R.id.sport_tv_item;
            TextView sportTvItem = (TextView) rootView.findViewById(id);
            if (sportTvItem == null) {
                break missingId;
            }

            id = R.id.time_tv_item;
            TextView timeTvItem = (TextView) rootView.findViewById(id);
            if (timeTvItem == null) {
                break missingId;
            }

            id = R.id.type_image_item;
            RoundedImageView typeImageItem = (RoundedImageView) rootView.findViewById(id);
            if (typeImageItem == null) {
                break missingId;
            }

            // Reached only after six non-null lookups. The root cast to LinearLayout is the last
            // check and throws ClassCastException for any other root type.
            return new SportHistory2ItemBinding((LinearLayout) rootView, contentLayoutItem,
                    sportAvgTimeItem, sportTimeItem, sportTvItem, timeTvItem, typeImageItem);
        }
        // For example, if only time_tv_item is missing, the first four lookups succeed, the fifth
        // breaks out, and the message names package:id/time_tv_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
