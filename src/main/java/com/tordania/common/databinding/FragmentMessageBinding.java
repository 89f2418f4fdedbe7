/*
 * Inflates or wraps the fragment_message layout and keeps typed references to its LinearLayout
 * root, the actionbar LinearLayout and the delete ImageView. Both inflate overloads end in bind.
 * bind looks up each child by id and fails on the first one that is absent; when both are found,
 * it builds the holder through the private constructor.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final ImageView msgDeleteImage;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbar, @NonNull ImageView msgDeleteImage) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.msgDeleteImage = msgDeleteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes get no container to turn them into layout
   * parameters, and the view is left detached for the caller to add.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without attaching it; the addView below attaches it only when the caller
    // asks.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Leaving the labeled block at the first missing view skips the later lookups, so only that id
    // is reported; the constructor is reached only when every lookup succeeded.
    missingId: {
      LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        id = R.id.actionbar;
        break missingId;
      }
      ImageView msgDeleteImage = rootView.findViewById(R.id.msg_delete_image);
      if (msgDeleteImage == null) {
        id = R.id.msg_delete_image;
        break missingId;
      }
      return new FragmentMessageBinding((LinearLayout) rootView, actionbar, msgDeleteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/msg_delete_image rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
