/*
 * Binds R.layout.item_chronic_disease_input_type, rooted at a LinearLayout, to an EditText and two
 * TextViews. Both inflate overloads end in bind, which checks et_value, tv_name and tv_unit in
 * that order and throws NullPointerException naming the first one absent.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.fz_main.R;

public final class ItemChronicDiseaseInputTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private; instances come only from bind, after each view has been checked for null.
   */
  private ItemChronicDiseaseInputTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etValue, @NonNull TextView tvName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChronicDiseaseInputTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChronicDiseaseInputTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chronic_disease_input_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChronicDiseaseInputTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_value;
      // If the view with this id is not an EditText, the cast throws ClassCastException before the
      // null check is reached.
      EditText etValue = (EditText) rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemChronicDiseaseInputTypeBinding((LinearLayout) rootView, etValue, tvName,
          tvUnit);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message. For
    // example, the message ends in id/tv_unit when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
