/*
 * Wraps the fragment_not_assess layout, a LinearLayout root holding one RecyclerView, and exposes
 * that RecyclerView as a typed field. inflate creates the views and passes them to bind. bind
 * throws with the name recycler_view when that id is absent; otherwise it returns the holder.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class FragmentNotAssessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only locates the RecyclerView; giving it an adapter and a layout manager is left
   * to the code that uses this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotAssessBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotAssessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToRoot false supplies layout parameters for the root without attaching
    // it; addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.fragment_not_assess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotAssessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      // Reached only when the RecyclerView was found; the cast fails with ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new FragmentNotAssessBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
