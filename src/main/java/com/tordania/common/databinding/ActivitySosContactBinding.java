/*
 * Gives typed access to the activity_sos_contact layout: an Actionbar and two ClearEditText fields
 * inside a LinearLayout root. The inflate overloads inflate the layout and pass its root to bind,
 * which finds the three IDs in order and builds the instance only if all exist. Otherwise it
 * throws with the first missing ID's name, so an instance never holds a null view.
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
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.ClearEditText;

public final class ActivitySosContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final ClearEditText sosNameEdit;

  @NonNull
  public final ClearEditText sosPhoneEdit;

  /**
   * Only bind calls this, after all three lookups succeeded; both edit fields share the
   * ClearEditText type, so their argument order must stay matched with bind.
   */
  private ActivitySosContactBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull ClearEditText sosNameEdit, @NonNull ClearEditText sosPhoneEdit) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.sosNameEdit = sosNameEdit;
    this.sosPhoneEdit = sosPhoneEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the attach flag below controls attaching, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sos_contact, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // If sos_name_edit is missing, control breaks with id = R.id.sos_name_edit and sos_phone_edit
    // is never searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.sos_name_edit;
      ClearEditText sosNameEdit = rootView.findViewById(id);
      if (sosNameEdit == null) {
        break missingId;
      }

      id = R.id.sos_phone_edit;
      ClearEditText sosPhoneEdit = rootView.findViewById(id);
      if (sosPhoneEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown.
      return new ActivitySosContactBinding((LinearLayout) rootView, actionbar, sosNameEdit,
          sosPhoneEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing ID by the resource name that getResourceName returns for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
