package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@code dk_widget_switch_button.xml} layout resource.
 * <p>
 * You can build view binding associated with a layout resource by invoking {@code inflate()}
 * methods of this class according tp your needs:
 * <ul>
 *     <li>{@link #inflate(LayoutInflater)} if you have {@link LayoutInflater}
 *     <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} if you have {@link LayoutInflater},
 *     {@link ViewGroup} and want to attach created view to parent
 *     <li>{@link #bind(View)} if you have inflated view manually
 * </ul>
 */
public final class DkWidgetSwitchButtonBinding implements ViewBinding {
  /**
   * The root is a FrameLayout that holds the two state images looked up below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSwitchClose;

  @NonNull
  public final ImageView ivSwitchOpen;

  /**
   * Both images are required. A binding exists only when bind has found both of them.
   */
  private DkWidgetSwitchButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSwitchClose, @NonNull ImageView ivSwitchOpen) {
    this.rootView = rootView;
    this.ivSwitchClose = ivSwitchClose;
    this.ivSwitchOpen = ivSwitchOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dk_widget_switch_button}
   * @return new instance of {@link DkWidgetSwitchButtonBinding}
   */
  @NonNull
  public static DkWidgetSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dk_widget_switch_button}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link DkWidgetSwitchButtonBinding}
   */
  @NonNull
  public static DkWidgetSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so the inflater returns
    // the root FrameLayout.
    View root = inflater.inflate(R.layout.dk_widget_switch_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Simple factory method for performing view binding from root view instance.
   * @param rootView {@link View} instance similar to inflated by layout resource associated with
   * this view binding.
   * @return new instance of {@link DkWidgetSwitchButtonBinding}
   */
  @NonNull
  public static DkWidgetSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared error path, and id names the view that was not found.
    missingId: {
      id = R.id.iv_switch_close;
      // The close image is looked up first, so if both images are missing the error names
      // iv_switch_close.
      ImageView ivSwitchClose = rootView.findViewById(id);
      if (ivSwitchClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_open;
      // The search covers the root and all descendants. A view with this ID that is not an
      // ImageView throws ClassCastException at the assignment.
      ImageView ivSwitchOpen = rootView.findViewById(id);
      if (ivSwitchOpen == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a missing image is reported before a root that
      // is not a FrameLayout.
      return new DkWidgetSwitchButtonBinding((FrameLayout) rootView, ivSwitchClose, ivSwitchOpen);
    }
    // The resource name is in the form package:id/iv_switch_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
