/*
 * Binds the information_popup_view layout, exposing its LinearLayout root, two TextViews and a
 * DragGridView from the project's widget package. Inflate always inflates without attaching, adds
 * the root to the parent only when asked, and then hands off to bind. Bind resolves the three
 * views in declaration order and throws a NullPointerException naming the first ID it cannot find.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.DragGridView;

public final class InformationPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView informationPopupCancelTv;

  /**
   * Typed as DragGridView, so the view with this ID must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DragGridView informationPopupGv;

  @NonNull
  public final TextView informationPopupSaveTv;

  private InformationPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView informationPopupCancelTv, @NonNull DragGridView informationPopupGv,
      @NonNull TextView informationPopupSaveTv) {
    this.rootView = rootView;
    this.informationPopupCancelTv = informationPopupCancelTv;
    this.informationPopupGv = informationPopupGv;
    this.informationPopupSaveTv = informationPopupSaveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_popup_view, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationPopupViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.information_popup_cancel_tv;
      TextView informationPopupCancelTv = rootView.findViewById(id);
      if (informationPopupCancelTv == null) {
        break missingId;
      }

      // Checked second, so a missing grid is reported only when the cancel view was found first.
      id = R.id.information_popup_gv;
      DragGridView informationPopupGv = rootView.findViewById(id);
      if (informationPopupGv == null) {
        break missingId;
      }

      id = R.id.information_popup_save_tv;
      TextView informationPopupSaveTv = rootView.findViewById(id);
      if (informationPopupSaveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InformationPopupViewBinding((LinearLayout) rootView, informationPopupCancelTv,
          informationPopupGv, informationPopupSaveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
