/*
 * Binds the actionbar_bottom_shadow_view layout to typed fields. inflate creates the view tree and
 * hands it to bind, which finds the single required child by id and wraps the root. The root is
 * cast to LinearLayout, so the layout's top element must be one. bind throws when the child is
 * missing rather than returning a partial binding.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class ActionbarBottomShadowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomShadowLayout;

  private ActionbarBottomShadowViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomShadowLayout) {
    this.rootView = rootView;
    this.bottomShadowLayout = bottomShadowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBottomShadowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBottomShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself, so attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.actionbar_bottom_shadow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBottomShadowViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out past the return and falls through to the error path
    // below, which still has the id that failed.
    missingId: {
      id = R.id.bottom_shadow_layout;
      View bottomShadowLayout = rootView.findViewById(id);
      if (bottomShadowLayout == null) {
        break missingId;
      }
      // Casting throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActionbarBottomShadowViewBinding((LinearLayout) rootView, bottomShadowLayout);
    }
    // Turns the numeric id into its resource name, giving a message such as "Missing required view
    // with ID: <package>:id/bottom_shadow_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
