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
 * A view binding for {@code common_toolbar_layout.xml} layout resource.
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
public final class CommonToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The toolbar field is the same view as the root, because the layout root is the Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private CommonToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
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
   * on associated resource {@code R.layout.common_toolbar_layout}
   * @return new instance of {@link CommonToolbarLayoutBinding}
   */
  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.common_toolbar_layout}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link CommonToolbarLayoutBinding}
   */
  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root Toolbar. Attaching is handled below,
    // so the inflater returns the Toolbar itself.
    View root = inflater.inflate(R.layout.common_toolbar_layout, parent, false);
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
   * @return new instance of {@link CommonToolbarLayoutBinding}
   */
  @NonNull
  public static CommonToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was not found.
    missingId: {
      // The cast comes before the title lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing ID can be reported.
      Toolbar toolbar = (Toolbar) rootView;
      id = R.id.toolbar_title;
      // The title must exist somewhere under the root Toolbar and must be a TextView, or the
      // assignment throws ClassCastException.
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CommonToolbarLayoutBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    // The message uses the resource name, in the form package:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
