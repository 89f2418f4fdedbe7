/*
 * Gives typed access to the ten views of the activity_setting layout: an Actionbar, four
 * TextViews, four LinearLayouts and a DKSwitchButton, all under a LinearLayout root. Construction
 * runs from either inflate overload through bind to the private constructor. Bind searches the ten
 * IDs in a fixed order and stops at the first one absent, so every instance a caller gets holds
 * all ten views. The four inner LinearLayouts are separate views found inside the tree; none of
 * them is the root that getRoot returns.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DKSwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while the child views are public
   * final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView mySettingDotTv;

  /**
   * Typed as LinearLayout because the layout declares this ID as one; like the other three
   * LinearLayout fields, it is a child row, not the root.
   */
  @NonNull
  public final LinearLayout settingAlertPwdLayout;

  @NonNull
  public final TextView settingCashTv;

  @NonNull
  public final LinearLayout settingClearCashLayout;

  @NonNull
  public final TextView settingLoginTv;

  @NonNull
  public final DKSwitchButton settingMsgBtn;

  @NonNull
  public final TextView settingVersionTv;

  @NonNull
  public final LinearLayout settingVersionUpdateLayout;

  @NonNull
  public final LinearLayout writeOffUserLayout;

  /**
   * Bind calls this only after all ten lookups succeeded; four TextView and four LinearLayout
   * parameters share types, so the argument order in bind must match this list or views would be
   * bound to the wrong fields without a compile error.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextView mySettingDotTv, @NonNull LinearLayout settingAlertPwdLayout,
      @NonNull TextView settingCashTv, @NonNull LinearLayout settingClearCashLayout,
      @NonNull TextView settingLoginTv, @NonNull DKSwitchButton settingMsgBtn,
      @NonNull TextView settingVersionTv, @NonNull LinearLayout settingVersionUpdateLayout,
      @NonNull LinearLayout writeOffUserLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.mySettingDotTv = mySettingDotTv;
    this.settingAlertPwdLayout = settingAlertPwdLayout;
    this.settingCashTv = settingCashTv;
    this.settingClearCashLayout = settingClearCashLayout;
    this.settingLoginTv = settingLoginTv;
    this.settingMsgBtn = settingMsgBtn;
    this.settingVersionTv = settingVersionTv;
    this.settingVersionUpdateLayout = settingVersionUpdateLayout;
    this.writeOffUserLayout = writeOffUserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not built from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build layout params for the root; attachToRoot is
    // false and the optional attach happens below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Asking to attach with a null parent makes addView throw, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // id tracks the ID currently being searched; if setting_clear_cash_layout is missing, the
    // first four views are found, control breaks with id = R.id.setting_clear_cash_layout, and the
    // last five IDs are never searched.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.my_setting_dot_tv;
      TextView mySettingDotTv = rootView.findViewById(id);
      if (mySettingDotTv == null) {
        break missingId;
      }

      id = R.id.setting_alert_pwd_layout;
      LinearLayout settingAlertPwdLayout = rootView.findViewById(id);
      if (settingAlertPwdLayout == null) {
        break missingId;
      }

      id = R.id.setting_cash_tv;
      TextView settingCashTv = rootView.findViewById(id);
      if (settingCashTv == null) {
        break missingId;
      }

      id = R.id.setting_clear_cash_layout;
      LinearLayout settingClearCashLayout = rootView.findViewById(id);
      if (settingClearCashLayout == null) {
        break missingId;
      }

      id = R.id.setting_login_tv;
      TextView settingLoginTv = rootView.findViewById(id);
      if (settingLoginTv == null) {
        break missingId;
      }

      // DKSwitchButton is the project's own widget type, so a view with this ID of any other type
      // fails the assignment with ClassCastException rather than returning null.
      id = R.id.setting_msg_btn;
      DKSwitchButton settingMsgBtn = rootView.findViewById(id);
      if (settingMsgBtn == null) {
        break missingId;
      }

      id = R.id.setting_version_tv;
      TextView settingVersionTv = rootView.findViewById(id);
      if (settingVersionTv == null) {
        break missingId;
      }

      id = R.id.setting_version_update_layout;
      LinearLayout settingVersionUpdateLayout = rootView.findViewById(id);
      if (settingVersionUpdateLayout == null) {
        break missingId;
      }

      id = R.id.write_off_user_layout;
      LinearLayout writeOffUserLayout = rootView.findViewById(id);
      if (writeOffUserLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, actionbar, mySettingDotTv,
          settingAlertPwdLayout, settingCashTv, settingClearCashLayout, settingLoginTv,
          settingMsgBtn, settingVersionTv, settingVersionUpdateLayout, writeOffUserLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable through a break, so id names exactly the view that findViewById returned null
    // for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
