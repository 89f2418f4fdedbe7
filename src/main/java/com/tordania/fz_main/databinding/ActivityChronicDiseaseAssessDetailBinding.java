/*
 * Binds the activity_chronic_disease_assess_detail layout, exposing seventeen child views as
 * public final fields next to the LinearLayout root. inflate creates the tree unattached, adds it
 * to the parent only on request, and hands the root to bind. bind resolves every view by id in
 * alphabetical id order and builds the binding only once all are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one absent.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

/**
 * 慢性病评估详情
 */
public final class ActivityChronicDiseaseAssessDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RoundedButton btnRetry;

  /**
   * extLow, low, middle, height and extHeight are RoundedButton fields, each with an ImageView
   * field of the same name prefixed ic. The two sets use separate ids, so every one of them must
   * exist in the layout.
   */
  @NonNull
  public final RoundedButton extHeight;

  @NonNull
  public final RoundedButton extLow;

  @NonNull
  public final RoundedButton height;

  @NonNull
  public final ImageView icExtHeight;

  @NonNull
  public final ImageView icExtLow;

  @NonNull
  public final ImageView icHeight;

  @NonNull
  public final ImageView icLow;

  @NonNull
  public final ImageView icMiddle;

  @NonNull
  public final RoundedButton low;

  @NonNull
  public final RoundedButton middle;

  @NonNull
  public final TextView tvExamitemContent;

  @NonNull
  public final TextView tvExamitemTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTip;

  /**
   * Receives views that bind has already checked. The fields are final, so if the screen later
   * replaces one of these views in the tree, the binding keeps pointing at the old instance.
   */
  private ActivityChronicDiseaseAssessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull RoundedButton btnRetry,
      @NonNull RoundedButton extHeight, @NonNull RoundedButton extLow,
      @NonNull RoundedButton height, @NonNull ImageView icExtHeight, @NonNull ImageView icExtLow,
      @NonNull ImageView icHeight, @NonNull ImageView icLow, @NonNull ImageView icMiddle,
      @NonNull RoundedButton low, @NonNull RoundedButton middle,
      @NonNull TextView tvExamitemContent, @NonNull TextView tvExamitemTitle,
      @NonNull TextView tvLevel, @NonNull TextView tvSuggest, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnRetry = btnRetry;
    this.extHeight = extHeight;
    this.extLow = extLow;
    this.height = height;
    this.icExtHeight = icExtHeight;
    this.icExtLow = icExtLow;
    this.icHeight = icHeight;
    this.icLow = icLow;
    this.icMiddle = icMiddle;
    this.low = low;
    this.middle = middle;
    this.tvExamitemContent = tvExamitemContent;
    this.tvExamitemTitle = tvExamitemTitle;
    this.tvLevel = tvLevel;
    this.tvSuggest = tvSuggest;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDiseaseAssessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means XML layout_ attributes on the root are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDiseaseAssessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so inflate returns this layout's root rather than parent;
    // bind relies on that to search the right tree.
    View root = inflater.inflate(R.layout.activity_chronic_disease_assess_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, despite the Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDiseaseAssessDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Ids are searched in alphabetical order, not screen order. findViewById returns the first
    // match in a depth-first walk from rootView, so a duplicated id inside the tree binds
    // whichever copy comes first.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      RoundedButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ext_height;
      RoundedButton extHeight = rootView.findViewById(id);
      if (extHeight == null) {
        break missingId;
      }

      id = R.id.ext_low;
      RoundedButton extLow = rootView.findViewById(id);
      if (extLow == null) {
        break missingId;
      }

      id = R.id.height;
      RoundedButton height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.ic_ext_height;
      ImageView icExtHeight = rootView.findViewById(id);
      if (icExtHeight == null) {
        break missingId;
      }

      id = R.id.ic_ext_low;
      ImageView icExtLow = rootView.findViewById(id);
      if (icExtLow == null) {
        break missingId;
      }

      id = R.id.ic_height;
      ImageView icHeight = rootView.findViewById(id);
      if (icHeight == null) {
        break missingId;
      }

      id = R.id.ic_low;
      ImageView icLow = rootView.findViewById(id);
      if (icLow == null) {
        break missingId;
      }

      id = R.id.ic_middle;
      ImageView icMiddle = rootView.findViewById(id);
      if (icMiddle == null) {
        break missingId;
      }

      id = R.id.low;
      RoundedButton low = rootView.findViewById(id);
      if (low == null) {
        break missingId;
      }

      id = R.id.middle;
      RoundedButton middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tv_examitem_content;
      TextView tvExamitemContent = rootView.findViewById(id);
      if (tvExamitemContent == null) {
        break missingId;
      }

      id = R.id.tv_examitem_title;
      TextView tvExamitemTitle = rootView.findViewById(id);
      if (tvExamitemTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = rootView.findViewById(id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many buttons and images share
      // a type, so a swap would still compile and bind the wrong views.
      return new ActivityChronicDiseaseAssessDetailBinding((LinearLayout) rootView, bottomLayout,
          btnRetry, extHeight, extLow, height, icExtHeight, icExtLow, icHeight, icLow, icMiddle,
          low, middle, tvExamitemContent, tvExamitemTitle, tvLevel, tvSuggest, tvTip);
    }
    // Reached only through a break, with id holding the failing lookup. If tv_level is absent, for
    // example, bottom_layout through tv_examitem_title were found, and tv_suggest and tv_tip were
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
