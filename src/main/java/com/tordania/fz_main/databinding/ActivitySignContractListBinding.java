/*
 * Inflates or binds the activity_sign_contract_list layout, exposing its LinearLayout root, a
 * RoundedButton and a RecyclerView. bind confirms both children before the private constructor
 * runs, so neither field is ever null.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

public final class ActivitySignContractListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnApply;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySignContractListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnApply, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach off so the returned View is the layout root, not parent.
    // parent is still used for layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_sign_contract_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignContractListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared error path, with id naming the
    // view that was missing. If btn_apply is absent, recycler_view is never looked up.
    missingId: {
      id = R.id.btn_apply;
      RoundedButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySignContractListBinding((LinearLayout) rootView, btnApply, recyclerView);
    }
    // This point is reached only through a break, so id always holds a real resource id here and
    // getResourceName can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
