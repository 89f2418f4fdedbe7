package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@code common_toolbar_container_layout.xml} layout resource.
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
public final class CommonToolbarContainerLayoutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. Only the container child is exposed, and it is found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is looked up by R.id.container and must be a FrameLayout, while the root is a
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout container;

  private CommonToolbarContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_container_layout}
   * @return new instance of {@link CommonToolbarContainerLayoutBinding}
   */
  @NonNull
  public static CommonToolbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_container_layout}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link CommonToolbarContainerLayoutBinding}
   */
  @NonNull
  public static CommonToolbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so the inflater returns
    // the inflated root.
    View root = inflater.inflate(R.layout.common_toolbar_container_layout, parent, false);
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
   * @return new instance of {@link CommonToolbarContainerLayoutBinding}
   */
  @NonNull
  public static CommonToolbarContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one error path for a failed lookup. id keeps the value of the
    // lookup that failed.
    missingId: {
      id = R.id.container;
      // The search covers the root and every descendant. If the view found under this ID is not a
      // FrameLayout, the assignment throws ClassCastException.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a missing container is reported
      // before a wrong root type would be.
      return new CommonToolbarContainerLayoutBinding((LinearLayout) rootView, container);
    }
    // The error names the missing view by its resource name, for example package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
