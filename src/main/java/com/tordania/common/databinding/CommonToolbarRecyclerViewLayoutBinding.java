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

/**
 * A view binding for {@code common_toolbar_recycler_view_layout.xml} layout resource.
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
public final class CommonToolbarRecyclerViewLayoutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and its only exposed child is the RecyclerView found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonToolbarRecyclerViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_recycler_view_layout}
   * @return new instance of {@link CommonToolbarRecyclerViewLayoutBinding}
   */
  @NonNull
  public static CommonToolbarRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_recycler_view_layout}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link CommonToolbarRecyclerViewLayoutBinding}
   */
  @NonNull
  public static CommonToolbarRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is handled below, so the inflater
    // returns the root LinearLayout.
    View root = inflater.inflate(R.layout.common_toolbar_recycler_view_layout, parent, false);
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
   * @return new instance of {@link CommonToolbarRecyclerViewLayoutBinding}
   */
  @NonNull
  public static CommonToolbarRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control reaches the error path with id holding the ID of the failed lookup.
    missingId: {
      id = R.id.recycler_view;
      // The RecyclerView may be nested at any depth under the root. A view with this ID of another
      // type throws ClassCastException at the assignment.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing recycler_view is reported before a
      // wrong root type.
      return new CommonToolbarRecyclerViewLayoutBinding((LinearLayout) rootView, recyclerView);
    }
    // The error names the missing view by its resource name, for example package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
