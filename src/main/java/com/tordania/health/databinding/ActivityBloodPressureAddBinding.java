/*
 * View binding for the activity_blood_pressure_add layout, which holds a confirm button and five
 * row layouts, each paired with a TextView. inflate creates the view tree and passes its root to
 * bind. bind resolves every id and either returns a binding with all fields set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.health.R;

public final class ActivityBloodPressureAddBinding implements ViewBinding {
  /**
   * The root is the inflated LinearLayout, returned by getRoot for use as the content view.
   */
  private final LinearLayout rootView;

  public final Actionbar actionbar;

  public final Button bloPreOkBtn;

  public final LinearLayout dateLayout;

  public final TextView dateTv;

  public final LinearLayout mbLayout;

  public final TextView mbTv;

  public final LinearLayout ssyLayout;

  public final TextView ssyTv;

  public final LinearLayout szyLayout;

  public final TextView szyTv;

  public final LinearLayout timeLayout;

  public final TextView timeTv;

  /**
   * Only bind calls this constructor, and only after every view has been found.
   */
  private ActivityBloodPressureAddBinding(LinearLayout rootView, Actionbar actionbar,
      Button bloPreOkBtn, LinearLayout dateLayout, TextView dateTv, LinearLayout mbLayout,
      TextView mbTv, LinearLayout ssyLayout, TextView ssyTv, LinearLayout szyLayout, TextView szyTv,
      LinearLayout timeLayout, TextView timeTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bloPreOkBtn = bloPreOkBtn;
    this.dateLayout = dateLayout;
    this.dateTv = dateTv;
    this.mbLayout = mbLayout;
    this.mbTv = mbTv;
    this.ssyLayout = ssyLayout;
    this.ssyTv = ssyTv;
    this.szyLayout = szyLayout;
    this.szyTv = szyTv;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBloodPressureAddBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  public static ActivityBloodPressureAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that the root's layout params can be generated, while attaching
    // stays false. Attaching is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blood_pressure_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBloodPressureAddBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // A failed lookup jumps to the end of the block and leaves id set to the missing id; a
    // successful run returns from inside the block.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.blo_pre_ok_btn;
      Button bloPreOkBtn = rootView.findViewById(id);
      if (bloPreOkBtn == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.mb_layout;
      LinearLayout mbLayout = rootView.findViewById(id);
      if (mbLayout == null) {
        break missingId;
      }

      id = R.id.mb_tv;
      TextView mbTv = rootView.findViewById(id);
      if (mbTv == null) {
        break missingId;
      }

      id = R.id.ssy_layout;
      LinearLayout ssyLayout = rootView.findViewById(id);
      if (ssyLayout == null) {
        break missingId;
      }

      id = R.id.ssy_tv;
      TextView ssyTv = rootView.findViewById(id);
      if (ssyTv == null) {
        break missingId;
      }

      id = R.id.szy_layout;
      LinearLayout szyLayout = rootView.findViewById(id);
      if (szyLayout == null) {
        break missingId;
      }

      id = R.id.szy_tv;
      TextView szyTv = rootView.findViewById(id);
      if (szyTv == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top-level element to be one.
      return new ActivityBloodPressureAddBinding((LinearLayout) rootView, actionbar, bloPreOkBtn,
          dateLayout, dateTv, mbLayout, mbTv, ssyLayout, ssyTv, szyLayout, szyTv, timeLayout,
          timeTv);
    }
    // The numeric id is turned into its resource name so that the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
