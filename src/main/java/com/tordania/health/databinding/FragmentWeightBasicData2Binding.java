/*
 * Binds fragment_weight_basic_data_2 to a holder with a LinearLayout root, a LinearLayout named
 * weightLayout and a TextView named weightTv. The inflate overloads inflate the layout and call
 * bind, which finds both children by id or throws naming the missing one.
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

public final class FragmentWeightBasicData2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightTv;

  private FragmentWeightBasicData2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weightLayout, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.weightLayout = weightLayout;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBasicData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBasicData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_basic_data_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBasicData2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // weight_layout is checked before weight_tv, so if both are missing the message names
    // weight_layout.
    missingId: {
      id = R.id.weight_layout;
      LinearLayout weightLayout = (LinearLayout) rootView.findViewById(id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = (TextView) rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot returns.
      return new FragmentWeightBasicData2Binding((LinearLayout) rootView, weightLayout, weightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
