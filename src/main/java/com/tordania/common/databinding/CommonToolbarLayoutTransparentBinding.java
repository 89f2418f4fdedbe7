package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@code common_toolbar_layout_transparent.xml} layout resource.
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
public final class CommonToolbarLayoutTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The toolbar field holds the same view as the root; no separate child is looked up for it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private CommonToolbarLayoutTransparentBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_layout_transparent}
   * @return new instance of {@link CommonToolbarLayoutTransparentBinding}
   */
  @NonNull
  public static CommonToolbarLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_layout_transparent}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link CommonToolbarLayoutTransparentBinding}
   */
  @NonNull
  public static CommonToolbarLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is done separately below, so the
    // returned view is the inflated Toolbar.
    View root = inflater.inflate(R.layout.common_toolbar_layout_transparent, parent, false);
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
   * @return new instance of {@link CommonToolbarLayoutTransparentBinding}
   */
  @NonNull
  public static CommonToolbarLayoutTransparentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared error path below, with id still holding the ID that was
    // not found.
    missingId: {
      // Casting before the lookup means a non-Toolbar root fails with ClassCastException even when
      // toolbar_title is present.
      Toolbar toolbar = (Toolbar) rootView;
      id = R.id.toolbar_title;
      // The search covers the root and all its descendants. A view with this ID that is not a
      // TextView fails at the assignment.
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CommonToolbarLayoutTransparentBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    // The missing view is named by its resource name, for example package:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
