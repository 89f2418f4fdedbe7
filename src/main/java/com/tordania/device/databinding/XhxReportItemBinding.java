/*
 * Binds one report item layout: a LinearLayout root with fifteen child views. These are four hint
 * labels, several text views, a CustomGridView, a CustomListView, a SimpleRatingBar, an ImageView
 * and a nested LinearLayout. bind fetches the children one by one in a fixed order and builds the
 * binding only once all of them are found. On the first absent id it throws with that id's
 * resource name. The inflate overloads create the root view and hand it to bind, so every binding
 * passes the same checks.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.CustomListView;
import com.tordania.device.R;

public final class XhxReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv1;

  @NonNull
  public final TextView hintTv2;

  @NonNull
  public final TextView hintTv3;

  @NonNull
  public final TextView hintTv4;

  @NonNull
  public final TextView xhxReportDataAnalyseTvItem;

  /**
   * Taken from the common widget package; the binding only holds the reference, and setting an
   * adapter or data on it is left to the caller.
   */
  @NonNull
  public final CustomGridView xhxReportGvItem;

  @NonNull
  public final TextView xhxReportHealthSuggestTvItem;

  /**
   * Held the same way as the grid, and bind likewise refuses to build a binding without it.
   */
  @NonNull
  public final CustomListView xhxReportLvItem;

  @NonNull
  public final TextView xhxReportNameTvItem;

  @NonNull
  public final TextView xhxReportPeopleAnalyseTvItem;

  /**
   * Comes from an external library; bind casts the found view to this class, so the layout must
   * declare a SimpleRatingBar for this id.
   */
  @NonNull
  public final SimpleRatingBar xhxReportRatingBarItem;

  @NonNull
  public final TextView xhxReportResultTvItem;

  @NonNull
  public final ImageView xhxReportSignificanceImageItem;

  /**
   * A LinearLayout nested under the root and separate from rootView. The significance image and
   * text are looked up from the root, not from this layout, so their place in the tree does not
   * affect bind.
   */
  @NonNull
  public final LinearLayout xhxReportSignificanceLayoutItem;

  @NonNull
  public final TextView xhxReportSignificanceTvItem;

  /**
   * Takes the root plus all fifteen children in lookup order; only bind calls it, after every
   * lookup has returned non-null.
   */
  private XhxReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTv1,
      @NonNull TextView hintTv2, @NonNull TextView hintTv3, @NonNull TextView hintTv4,
      @NonNull TextView xhxReportDataAnalyseTvItem, @NonNull CustomGridView xhxReportGvItem,
      @NonNull TextView xhxReportHealthSuggestTvItem, @NonNull CustomListView xhxReportLvItem,
      @NonNull TextView xhxReportNameTvItem, @NonNull TextView xhxReportPeopleAnalyseTvItem,
      @NonNull SimpleRatingBar xhxReportRatingBarItem, @NonNull TextView xhxReportResultTvItem,
      @NonNull ImageView xhxReportSignificanceImageItem,
      @NonNull LinearLayout xhxReportSignificanceLayoutItem,
      @NonNull TextView xhxReportSignificanceTvItem) {
    this.rootView = rootView;
    this.hintTv1 = hintTv1;
    this.hintTv2 = hintTv2;
    this.hintTv3 = hintTv3;
    this.hintTv4 = hintTv4;
    this.xhxReportDataAnalyseTvItem = xhxReportDataAnalyseTvItem;
    this.xhxReportGvItem = xhxReportGvItem;
    this.xhxReportHealthSuggestTvItem = xhxReportHealthSuggestTvItem;
    this.xhxReportLvItem = xhxReportLvItem;
    this.xhxReportNameTvItem = xhxReportNameTvItem;
    this.xhxReportPeopleAnalyseTvItem = xhxReportPeopleAnalyseTvItem;
    this.xhxReportRatingBarItem = xhxReportRatingBarItem;
    this.xhxReportResultTvItem = xhxReportResultTvItem;
    this.xhxReportSignificanceImageItem = xhxReportSignificanceImageItem;
    this.xhxReportSignificanceLayoutItem = xhxReportSignificanceLayoutItem;
    this.xhxReportSignificanceTvItem = xhxReportSignificanceTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhxReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhxReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps inflation and attaching separate.
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.xhx_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhxReportItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // The hint labels are looked up first, and checking stops at the first miss. For example, a
      // layout lacking both hint_tv_2 and xhx_report_lv_item reports only hint_tv_2.
      id = R.id.hint_tv_1;
      TextView hintTv1 = rootView.findViewById(id);
      if (hintTv1 == null) {
        break missingId;
      }

      id = R.id.hint_tv_2;
      TextView hintTv2 = rootView.findViewById(id);
      if (hintTv2 == null) {
        break missingId;
      }

      id = R.id.hint_tv_3;
      TextView hintTv3 = rootView.findViewById(id);
      if (hintTv3 == null) {
        break missingId;
      }

      id = R.id.hint_tv_4;
      TextView hintTv4 = rootView.findViewById(id);
      if (hintTv4 == null) {
        break missingId;
      }

      id = R.id.xhx_report_data_analyse_tv_item;
      TextView xhxReportDataAnalyseTvItem = rootView.findViewById(id);
      if (xhxReportDataAnalyseTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_gv_item;
      // findViewById takes its type from the assignment, so any view under this id that is not a
      // CustomGridView throws ClassCastException rather than returning null.
      CustomGridView xhxReportGvItem = rootView.findViewById(id);
      if (xhxReportGvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_health_suggest_tv_item;
      TextView xhxReportHealthSuggestTvItem = rootView.findViewById(id);
      if (xhxReportHealthSuggestTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_lv_item;
      CustomListView xhxReportLvItem = rootView.findViewById(id);
      if (xhxReportLvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_name_tv_item;
      TextView xhxReportNameTvItem = rootView.findViewById(id);
      if (xhxReportNameTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_people_analyse_tv_item;
      TextView xhxReportPeopleAnalyseTvItem = rootView.findViewById(id);
      if (xhxReportPeopleAnalyseTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_rating_bar_item;
      SimpleRatingBar xhxReportRatingBarItem = rootView.findViewById(id);
      if (xhxReportRatingBarItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_result_tv_item;
      TextView xhxReportResultTvItem = rootView.findViewById(id);
      if (xhxReportResultTvItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_significance_image_item;
      ImageView xhxReportSignificanceImageItem = rootView.findViewById(id);
      if (xhxReportSignificanceImageItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_significance_layout_item;
      LinearLayout xhxReportSignificanceLayoutItem = rootView.findViewById(id);
      if (xhxReportSignificanceLayoutItem == null) {
        break missingId;
      }

      id = R.id.xhx_report_significance_tv_item;
      TextView xhxReportSignificanceTvItem = rootView.findViewById(id);
      if (xhxReportSignificanceTvItem == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast requires the
      // layout's root element to be a LinearLayout.
      return new XhxReportItemBinding((LinearLayout) rootView, hintTv1, hintTv2, hintTv3, hintTv4,
          xhxReportDataAnalyseTvItem, xhxReportGvItem, xhxReportHealthSuggestTvItem,
          xhxReportLvItem, xhxReportNameTvItem, xhxReportPeopleAnalyseTvItem,
          xhxReportRatingBarItem, xhxReportResultTvItem, xhxReportSignificanceImageItem,
          xhxReportSignificanceLayoutItem, xhxReportSignificanceTvItem);
    }
    // Resolving the name needs the root's Resources; the id here is always one of the R.id values
    // assigned in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
