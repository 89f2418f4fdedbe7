/*
 * Gives typed access to the sixteen required views of the activity_login layout, including its
 * agreement checkbox, two radio groups with four radio buttons, the login button and the text
 * links. Callers obtain an instance only through inflate or bind; inflate delegates to bind after
 * optional attachment. bind resolves each ID and returns a complete holder, or throws
 * NullPointerException naming the first absent view. getRoot returns the RelativeLayout root that
 * the lookups searched.
 */
package com.tordania.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top-level view passed to bind; findViewById searched beneath it, and getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout in this layout, unlike the agreement screen, where the same ID name is a
   * custom Actionbar widget.
   */
  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final CheckBox loginAgreementBox;

  @NonNull
  public final LinearLayout loginAgreementLayout;

  @NonNull
  public final TextView loginAgreementTv;

  @NonNull
  public final RelativeLayout loginBack;

  @NonNull
  public final Button loginBtn;

  /**
   * login_btn_1 and login_btn_2 are separate IDs from login_btn, so each of the three buttons is
   * checked and stored on its own.
   */
  @NonNull
  public final RadioButton loginBtn1;

  @NonNull
  public final RadioButton loginBtn2;

  @NonNull
  public final RadioButton loginBtnLine1;

  @NonNull
  public final RadioButton loginBtnLine2;

  /**
   * This FrameLayout is only a child found by ID; it is not the root, which is a RelativeLayout.
   */
  @NonNull
  public final FrameLayout loginContentLayout;

  @NonNull
  public final TextView loginForgetTv;

  @NonNull
  public final TextView loginRegisterTv;

  @NonNull
  public final RadioGroup loginRgLine;

  @NonNull
  public final RadioGroup loginRgText;

  @NonNull
  public final LinearLayout loginWxLayout;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionbar,
      @NonNull CheckBox loginAgreementBox, @NonNull LinearLayout loginAgreementLayout,
      @NonNull TextView loginAgreementTv, @NonNull RelativeLayout loginBack,
      @NonNull Button loginBtn, @NonNull RadioButton loginBtn1, @NonNull RadioButton loginBtn2,
      @NonNull RadioButton loginBtnLine1, @NonNull RadioButton loginBtnLine2,
      @NonNull FrameLayout loginContentLayout, @NonNull TextView loginForgetTv,
      @NonNull TextView loginRegisterTv, @NonNull RadioGroup loginRgLine,
      @NonNull RadioGroup loginRgText, @NonNull LinearLayout loginWxLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.loginAgreementBox = loginAgreementBox;
    this.loginAgreementLayout = loginAgreementLayout;
    this.loginAgreementTv = loginAgreementTv;
    this.loginBack = loginBack;
    this.loginBtn = loginBtn;
    this.loginBtn1 = loginBtn1;
    this.loginBtn2 = loginBtn2;
    this.loginBtnLine1 = loginBtnLine1;
    this.loginBtnLine2 = loginBtnLine2;
    this.loginContentLayout = loginContentLayout;
    this.loginForgetTv = loginForgetTv;
    this.loginRegisterTv = loginRegisterTv;
    this.loginRgLine = loginRgLine;
    this.loginRgText = loginRgText;
    this.loginWxLayout = loginWxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root's layout params, and nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only once, through the explicit addView.
    // Letting the inflater attach as well would add the root twice.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent is nullable in the signature but required when this flag is true; otherwise addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block turns each failed lookup into a jump to the code after it. There, id names
    // the culprit. With sixteen lookups, only the first missing view in this order is reported,
    // even if several are absent.
    missingId: {
      id = R.id.actionbar;
      RelativeLayout actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.login_agreement_box;
      // The generic findViewById casts to the declared type at this assignment. A view of another
      // class under this ID throws ClassCastException rather than reaching the missing-view path.
      CheckBox loginAgreementBox = rootView.findViewById(id);
      if (loginAgreementBox == null) {
        break missingId;
      }

      id = R.id.login_agreement_layout;
      LinearLayout loginAgreementLayout = rootView.findViewById(id);
      if (loginAgreementLayout == null) {
        break missingId;
      }

      id = R.id.login_agreement_tv;
      TextView loginAgreementTv = rootView.findViewById(id);
      if (loginAgreementTv == null) {
        break missingId;
      }

      id = R.id.login_back;
      RelativeLayout loginBack = rootView.findViewById(id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_1;
      // Lookups follow field-name order: login_btn is checked before login_btn_1 and login_btn_2,
      // which is the order they would be reported in if missing.
      RadioButton loginBtn1 = rootView.findViewById(id);
      if (loginBtn1 == null) {
        break missingId;
      }

      id = R.id.login_btn_2;
      RadioButton loginBtn2 = rootView.findViewById(id);
      if (loginBtn2 == null) {
        break missingId;
      }

      id = R.id.login_btn_line_1;
      RadioButton loginBtnLine1 = rootView.findViewById(id);
      if (loginBtnLine1 == null) {
        break missingId;
      }

      id = R.id.login_btn_line_2;
      RadioButton loginBtnLine2 = rootView.findViewById(id);
      if (loginBtnLine2 == null) {
        break missingId;
      }

      id = R.id.login_content_layout;
      FrameLayout loginContentLayout = rootView.findViewById(id);
      if (loginContentLayout == null) {
        break missingId;
      }

      id = R.id.login_forget_tv;
      TextView loginForgetTv = rootView.findViewById(id);
      if (loginForgetTv == null) {
        break missingId;
      }

      id = R.id.login_register_tv;
      TextView loginRegisterTv = rootView.findViewById(id);
      if (loginRegisterTv == null) {
        break missingId;
      }

      id = R.id.login_rg_line;
      RadioGroup loginRgLine = rootView.findViewById(id);
      if (loginRgLine == null) {
        break missingId;
      }

      id = R.id.login_rg_text;
      RadioGroup loginRgText = rootView.findViewById(id);
      if (loginRgText == null) {
        break missingId;
      }

      id = R.id.login_wx_layout;
      LinearLayout loginWxLayout = rootView.findViewById(id);
      if (loginWxLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast still fails with
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, actionbar, loginAgreementBox,
          loginAgreementLayout, loginAgreementTv, loginBack, loginBtn, loginBtn1, loginBtn2,
          loginBtnLine1, loginBtnLine2, loginContentLayout, loginForgetTv, loginRegisterTv,
          loginRgLine, loginRgText, loginWxLayout);
    }
    // getResourceName gives the package:type/entry form of the failed ID, which makes the
    // exception message name the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
