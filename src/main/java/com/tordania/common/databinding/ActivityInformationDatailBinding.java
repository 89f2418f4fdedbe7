/*
 * Collects the views of activity_information_datail under a LinearLayout root: an Actionbar, two
 * LinearLayouts, two ImageViews, four TextViews and a WebView. inflate produces the tree and
 * passes it to bind. bind looks up the ten children one by one in a fixed order and constructs the
 * binding only after every lookup has returned a view. If any is absent, bind throws with the
 * resource name of that view's ID, so the exception identifies the layout entry to restore.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityInformationDatailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final LinearLayout informationCollectLayout;

  @NonNull
  public final ImageView informationDetailCollectedImage;

  @NonNull
  public final TextView informationDetailCollectedNumberTv;

  @NonNull
  public final ImageView informationDetailLikeImage;

  @NonNull
  public final TextView informationDetailLikeNumberTv;

  @NonNull
  public final TextView informationDetailTimeTv;

  @NonNull
  public final TextView informationDetailTitleTv;

  @NonNull
  public final WebView informationDetailWebview;

  @NonNull
  public final LinearLayout informationLikeLayout;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * parameters follow the alphabetical order of the fields.
   */
  private ActivityInformationDatailBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull LinearLayout informationCollectLayout,
      @NonNull ImageView informationDetailCollectedImage,
      @NonNull TextView informationDetailCollectedNumberTv,
      @NonNull ImageView informationDetailLikeImage,
      @NonNull TextView informationDetailLikeNumberTv, @NonNull TextView informationDetailTimeTv,
      @NonNull TextView informationDetailTitleTv, @NonNull WebView informationDetailWebview,
      @NonNull LinearLayout informationLikeLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.informationCollectLayout = informationCollectLayout;
    this.informationDetailCollectedImage = informationDetailCollectedImage;
    this.informationDetailCollectedNumberTv = informationDetailCollectedNumberTv;
    this.informationDetailLikeImage = informationDetailLikeImage;
    this.informationDetailLikeNumberTv = informationDetailLikeNumberTv;
    this.informationDetailTimeTv = informationDetailTimeTv;
    this.informationDetailTitleTv = informationDetailTitleTv;
    this.informationDetailWebview = informationDetailWebview;
    this.informationLikeLayout = informationLikeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationDatailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationDatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the inflater returns this
    // layout's own root rather than parent; bind needs that root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_information_datail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationDatailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the next ID in id before searching, so when a lookup returns null the break
    // leaves id at the failing entry. For example, if information_detail_time_tv is missing, the
    // first six lookups succeed and id is R.id.information_detail_time_tv at the throw.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.information_collect_layout;
      LinearLayout informationCollectLayout = rootView.findViewById(id);
      if (informationCollectLayout == null) {
        break missingId;
      }

      id = R.id.information_detail_collected_image;
      ImageView informationDetailCollectedImage = rootView.findViewById(id);
      if (informationDetailCollectedImage == null) {
        break missingId;
      }

      id = R.id.information_detail_collected_number_tv;
      TextView informationDetailCollectedNumberTv = rootView.findViewById(id);
      if (informationDetailCollectedNumberTv == null) {
        break missingId;
      }

      id = R.id.information_detail_like_image;
      ImageView informationDetailLikeImage = rootView.findViewById(id);
      if (informationDetailLikeImage == null) {
        break missingId;
      }

      id = R.id.information_detail_like_number_tv;
      TextView informationDetailLikeNumberTv = rootView.findViewById(id);
      if (informationDetailLikeNumberTv == null) {
        break missingId;
      }

      id = R.id.information_detail_time_tv;
      TextView informationDetailTimeTv = rootView.findViewById(id);
      if (informationDetailTimeTv == null) {
        break missingId;
      }

      id = R.id.information_detail_title_tv;
      TextView informationDetailTitleTv = rootView.findViewById(id);
      if (informationDetailTitleTv == null) {
        break missingId;
      }

      // The WebView is found like any other view; a layout lacking it fails binding entirely
      // rather than yielding a null field.
      id = R.id.information_detail_webview;
      WebView informationDetailWebview = rootView.findViewById(id);
      if (informationDetailWebview == null) {
        break missingId;
      }

      id = R.id.information_like_layout;
      LinearLayout informationLikeLayout = rootView.findViewById(id);
      if (informationLikeLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new ActivityInformationDatailBinding((LinearLayout) rootView, actionbar,
          informationCollectLayout, informationDetailCollectedImage,
          informationDetailCollectedNumberTv, informationDetailLikeImage,
          informationDetailLikeNumberTv, informationDetailTimeTv, informationDetailTitleTv,
          informationDetailWebview, informationLikeLayout);
    }
    // Only the first missing ID is reported; later lookups never run, so restoring one entry can
    // expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and an uncaught failure
    // surfaces as a crash whose message carries the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
