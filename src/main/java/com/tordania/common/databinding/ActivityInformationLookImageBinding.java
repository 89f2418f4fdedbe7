/*
 * Binds activity_information_look_image, whose RelativeLayout root holds a LinearLayout dot_layout
 * and a ViewPagerFixed. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves both IDs and constructs the binding, and getRoot returns the RelativeLayout.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.ViewPagerFixed;

public final class ActivityInformationLookImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ViewPagerFixed informationVpf;

  private ActivityInformationLookImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotLayout, @NonNull ViewPagerFixed informationVpf) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.informationVpf = informationVpf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationLookImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationLookImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the RelativeLayout itself; with
    // attachToParent true it is then added to parent explicitly.
    View root = inflater.inflate(R.layout.activity_information_look_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationLookImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // dot_layout is looked up first, so when both views are absent the exception names
      // dot_layout.
      id = R.id.dot_layout;
      LinearLayout dotLayout = rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.information_vpf;
      ViewPagerFixed informationVpf = rootView.findViewById(id);
      if (informationVpf == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, the root is cast to RelativeLayout, so changing
      // the layout's root element must be matched in this cast and in getRoot's return type.
      return new ActivityInformationLookImageBinding((RelativeLayout) rootView, dotLayout,
          informationVpf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
