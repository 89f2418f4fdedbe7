/*
 * Inflates or binds the activity_video_consult_list layout and keeps its LinearLayout root, a
 * RoundedButton, a RecyclerView and a SmartRefreshLayout. The three children are resolved in bind
 * before construction, and both inflate paths go through bind, so a built instance holds only
 * non-null views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

public final class ActivityVideoConsultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnSign;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityVideoConsultListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnSign, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoConsultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root gets no layout params from a parent, and the
    // caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoConsultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_consult_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoConsultListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_sign, recycler_view, then smart_refresh_layout. The exception names
    // whichever view is first to come back null, because id is reassigned just before each lookup.
    missingId: {
      id = R.id.btn_sign;
      RoundedButton btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The binding is built only after all three lookups pass, and the cast requires the root
      // element to be a LinearLayout.
      return new ActivityVideoConsultListBinding((LinearLayout) rootView, btnSign, recyclerView,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
