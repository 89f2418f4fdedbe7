package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

/**
 * A view binding for {@code dialog_common_tip.xml} layout resource.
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
public final class DialogCommonTipBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. The five exposed children below are all found by ID and are all
   * required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title1;

  private DialogCommonTipBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull TextView content,
      @NonNull NestedScrollView scrollView, @NonNull TextView title1) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.content = content;
    this.scrollView = scrollView;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dialog_common_tip}
   * @return new instance of {@link DialogCommonTipBinding}
   */
  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dialog_common_tip}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link DialogCommonTipBinding}
   */
  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so the inflater returns
    // the dialog's root LinearLayout.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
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
   * @return new instance of {@link DialogCommonTipBinding}
   */
  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that finds nothing stops the rest. id then
    // holds that ID, so only the first missing view is named.
    missingId: {
      id = R.id.button_cancel;
      // Each lookup searches the root and all its descendants. A view of the wrong type under a
      // given ID throws ClassCastException at its assignment.
      TextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // For example, if both content and title1 were missing, the error would name only content,
      // because title1 is never reached.
      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so missing views are reported
      // before a wrong root type.
      return new DialogCommonTipBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          content, scrollView, title1);
    }
    // The resource name is in the form package:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
