/*
 * Binds the activity_chronic_disease layout. inflate builds the tree and optionally attaches it,
 * then bind resolves five required views by id in alphabetical id order and wraps them with the
 * LinearLayout root. A view that cannot be found ends in a NullPointerException naming its
 * resource.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

/**
 * 慢性病界面
 */
public final class ActivityChronicDiseaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RoundedButton btnSubmit;

  @NonNull
  public final LinearLayout llInput;

  /**
   * The two RecyclerView fields are bound as plain views; this binding sets no adapter on them.
   */
  @NonNull
  public final RecyclerView rvInput;

  @NonNull
  public final RecyclerView rvSelect;

  /**
   * Constructor parameters follow the bind lookup order. rvInput and rvSelect share a type, so
   * swapping them in the call would still compile.
   */
  private ActivityChronicDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull RoundedButton btnSubmit,
      @NonNull LinearLayout llInput, @NonNull RecyclerView rvInput,
      @NonNull RecyclerView rvSelect) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
    this.llInput = llInput;
    this.rvInput = rvInput;
    this.rvSelect = rvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. The addView below performs
    // the attach when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chronic_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // If bottom_layout is absent, the first break fires with id still set to it, and none of the
    // other four views is searched.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundedButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rv_input;
      RecyclerView rvInput = rootView.findViewById(id);
      if (rvInput == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = rootView.findViewById(id);
      if (rvSelect == null) {
        break missingId;
      }

      return new ActivityChronicDiseaseBinding((LinearLayout) rootView, bottomLayout, btnSubmit,
          llInput, rvInput, rvSelect);
    }
    // getResourceName turns the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
