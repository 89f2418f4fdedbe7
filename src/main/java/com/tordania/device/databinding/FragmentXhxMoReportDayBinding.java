/*
 * Holds typed references to the views of layout fragment_xhx_mo_report_day. inflate builds the
 * layout and hands it to bind. bind looks up each required id in turn and throws at the first
 * absent one, naming its resource, so any binding it returns has every field set. The layout's
 * root must be a LinearLayout, because bind casts it.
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

import com.tordania.common.widget.xhx.CustomCombinedChart;
import com.tordania.device.R;

/**
 * Typed references to the views of layout fragment_xhx_mo_report_day, whose root must be a
 * LinearLayout.
 */
public final class FragmentXhxMoReportDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView averageBloodOxygenHintImage;

  @NonNull
  public final TextView averageBloodOxygenStateTv;

  @NonNull
  public final TextView averageBloodOxygenValueTv;

  @NonNull
  public final ImageView averageBradycardiaHintImage;

  @NonNull
  public final TextView averageBradycardiaStateTv;

  @NonNull
  public final TextView averageBradycardiaValueTv;

  @NonNull
  public final ImageView averageHeartRateHintImage;

  @NonNull
  public final TextView averageHeartRateValueTv;

  @NonNull
  public final ImageView averageVtHintImage;

  @NonNull
  public final TextView averageVtStateTv;

  @NonNull
  public final TextView averageVtValueTv;

  /**
   * Typed as CustomCombinedChart, so its data, listener and style methods can be called without a
   * cast.
   */
  @NonNull
  public final CustomCombinedChart chartView;

  @NonNull
  public final TextView sleep1TimeTv;

  @NonNull
  public final TextView sleep2TimeTv;

  @NonNull
  public final TextView sleep3TimeTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final ImageView vascularReflexIndexHintImage;

  @NonNull
  public final TextView vascularReflexIndexStateTv;

  @NonNull
  public final TextView vascularReflexIndexValueTv;

  @NonNull
  public final ImageView vascularSclerosisIndexHintImage;

  @NonNull
  public final TextView vascularSclerosisIndexStateTv;

  @NonNull
  public final TextView vascularSclerosisIndexValueTv;

  /**
   * The two layouts below are plain LinearLayouts from the layout, kept here by reference.
   */
  @NonNull
  public final LinearLayout xhxMoCalendarLeftLayout;

  @NonNull
  public final LinearLayout xhxMoCalendarRightLayout;

  @NonNull
  public final TextView xhxMoCurrentBoValueTv;

  @NonNull
  public final TextView xhxMoCurrentHeartValueTv;

  @NonNull
  public final TextView xhxMoCurrentSleepStateTv;

  @NonNull
  public final TextView xhxMoCurrentSleepTimeTv;

  @NonNull
  public final TextView xhxMoDateTv;

  /**
   * Private: instances come only from bind, after each view has been found.
   */
  private FragmentXhxMoReportDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView averageBloodOxygenHintImage,
      @NonNull TextView averageBloodOxygenStateTv,
      @NonNull TextView averageBloodOxygenValueTv,
      @NonNull ImageView averageBradycardiaHintImage,
      @NonNull TextView averageBradycardiaStateTv,
      @NonNull TextView averageBradycardiaValueTv,
      @NonNull ImageView averageHeartRateHintImage,
      @NonNull TextView averageHeartRateValueTv,
      @NonNull ImageView averageVtHintImage,
      @NonNull TextView averageVtStateTv,
      @NonNull TextView averageVtValueTv,
      @NonNull CustomCombinedChart chartView,
      @NonNull TextView sleep1TimeTv,
      @NonNull TextView sleep2TimeTv,
      @NonNull TextView sleep3TimeTv,
      @NonNull TextView sleepTimeTv,
      @NonNull ImageView vascularReflexIndexHintImage,
      @NonNull TextView vascularReflexIndexStateTv,
      @NonNull TextView vascularReflexIndexValueTv,
      @NonNull ImageView vascularSclerosisIndexHintImage,
      @NonNull TextView vascularSclerosisIndexStateTv,
      @NonNull TextView vascularSclerosisIndexValueTv,
      @NonNull LinearLayout xhxMoCalendarLeftLayout,
      @NonNull LinearLayout xhxMoCalendarRightLayout,
      @NonNull TextView xhxMoCurrentBoValueTv,
      @NonNull TextView xhxMoCurrentHeartValueTv,
      @NonNull TextView xhxMoCurrentSleepStateTv,
      @NonNull TextView xhxMoCurrentSleepTimeTv,
      @NonNull TextView xhxMoDateTv) {
    this.rootView = rootView;
    this.averageBloodOxygenHintImage = averageBloodOxygenHintImage;
    this.averageBloodOxygenStateTv = averageBloodOxygenStateTv;
    this.averageBloodOxygenValueTv = averageBloodOxygenValueTv;
    this.averageBradycardiaHintImage = averageBradycardiaHintImage;
    this.averageBradycardiaStateTv = averageBradycardiaStateTv;
    this.averageBradycardiaValueTv = averageBradycardiaValueTv;
    this.averageHeartRateHintImage = averageHeartRateHintImage;
    this.averageHeartRateValueTv = averageHeartRateValueTv;
    this.averageVtHintImage = averageVtHintImage;
    this.averageVtStateTv = averageVtStateTv;
    this.averageVtValueTv = averageVtValueTv;
    this.chartView = chartView;
    this.sleep1TimeTv = sleep1TimeTv;
    this.sleep2TimeTv = sleep2TimeTv;
    this.sleep3TimeTv = sleep3TimeTv;
    this.sleepTimeTv = sleepTimeTv;
    this.vascularReflexIndexHintImage = vascularReflexIndexHintImage;
    this.vascularReflexIndexStateTv = vascularReflexIndexStateTv;
    this.vascularReflexIndexValueTv = vascularReflexIndexValueTv;
    this.vascularSclerosisIndexHintImage = vascularSclerosisIndexHintImage;
    this.vascularSclerosisIndexStateTv = vascularSclerosisIndexStateTv;
    this.vascularSclerosisIndexValueTv = vascularSclerosisIndexValueTv;
    this.xhxMoCalendarLeftLayout = xhxMoCalendarLeftLayout;
    this.xhxMoCalendarRightLayout = xhxMoCalendarRightLayout;
    this.xhxMoCurrentBoValueTv = xhxMoCurrentBoValueTv;
    this.xhxMoCurrentHeartValueTv = xhxMoCurrentHeartValueTv;
    this.xhxMoCurrentSleepStateTv = xhxMoCurrentSleepStateTv;
    this.xhxMoCurrentSleepTimeTv = xhxMoCurrentSleepTimeTv;
    this.xhxMoDateTv = xhxMoDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXhxMoReportDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhxMoReportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the binding is built before any attach. With attachToParent
    // true, parent must not be null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_xhx_mo_report_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXhxMoReportDayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name the one that failed.
    int id;
    // Labelled block: any break jumps to the throw below; only the final return leaves it
    // normally.
    missingId: {
      id = R.id.average_blood_oxygen_hint_image;
      // findViewById searches rootView and everything below it, and returns the first view with
      // this id.
      ImageView averageBloodOxygenHintImage = rootView.findViewById(id);
      if (averageBloodOxygenHintImage == null) {
        break missingId;
      }

      id = R.id.average_blood_oxygen_state_tv;
      TextView averageBloodOxygenStateTv = rootView.findViewById(id);
      if (averageBloodOxygenStateTv == null) {
        break missingId;
      }

      id = R.id.average_blood_oxygen_value_tv;
      TextView averageBloodOxygenValueTv = rootView.findViewById(id);
      if (averageBloodOxygenValueTv == null) {
        break missingId;
      }

      // Lookups run in field order, so the error names the first absent id in that order, even if
      // later ones are absent too.
      id = R.id.average_bradycardia_hint_image;
      ImageView averageBradycardiaHintImage = rootView.findViewById(id);
      if (averageBradycardiaHintImage == null) {
        break missingId;
      }

      id = R.id.average_bradycardia_state_tv;
      TextView averageBradycardiaStateTv = rootView.findViewById(id);
      if (averageBradycardiaStateTv == null) {
        break missingId;
      }

      id = R.id.average_bradycardia_value_tv;
      TextView averageBradycardiaValueTv = rootView.findViewById(id);
      if (averageBradycardiaValueTv == null) {
        break missingId;
      }

      id = R.id.average_heart_rate_hint_image;
      ImageView averageHeartRateHintImage = rootView.findViewById(id);
      if (averageHeartRateHintImage == null) {
        break missingId;
      }

      id = R.id.average_heart_rate_value_tv;
      TextView averageHeartRateValueTv = rootView.findViewById(id);
      if (averageHeartRateValueTv == null) {
        break missingId;
      }

      id = R.id.average_vt_hint_image;
      ImageView averageVtHintImage = rootView.findViewById(id);
      if (averageVtHintImage == null) {
        break missingId;
      }

      id = R.id.average_vt_state_tv;
      TextView averageVtStateTv = rootView.findViewById(id);
      if (averageVtStateTv == null) {
        break missingId;
      }

      id = R.id.average_vt_value_tv;
      TextView averageVtValueTv = rootView.findViewById(id);
      if (averageVtValueTv == null) {
        break missingId;
      }

      id = R.id.chart_view;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // CustomCombinedChart throws ClassCastException, not the missing-id error.
      CustomCombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.sleep_1_time_tv;
      TextView sleep1TimeTv = rootView.findViewById(id);
      if (sleep1TimeTv == null) {
        break missingId;
      }

      id = R.id.sleep_2_time_tv;
      TextView sleep2TimeTv = rootView.findViewById(id);
      if (sleep2TimeTv == null) {
        break missingId;
      }

      id = R.id.sleep_3_time_tv;
      TextView sleep3TimeTv = rootView.findViewById(id);
      if (sleep3TimeTv == null) {
        break missingId;
      }

      id = R.id.sleep_time_tv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.vascular_reflex_index_hint_image;
      ImageView vascularReflexIndexHintImage = rootView.findViewById(id);
      if (vascularReflexIndexHintImage == null) {
        break missingId;
      }

      id = R.id.vascular_reflex_index_state_tv;
      TextView vascularReflexIndexStateTv = rootView.findViewById(id);
      if (vascularReflexIndexStateTv == null) {
        break missingId;
      }

      id = R.id.vascular_reflex_index_value_tv;
      TextView vascularReflexIndexValueTv = rootView.findViewById(id);
      if (vascularReflexIndexValueTv == null) {
        break missingId;
      }

      id = R.id.vascular_sclerosis_index_hint_image;
      ImageView vascularSclerosisIndexHintImage = rootView.findViewById(id);
      if (vascularSclerosisIndexHintImage == null) {
        break missingId;
      }

      id = R.id.vascular_sclerosis_index_state_tv;
      TextView vascularSclerosisIndexStateTv = rootView.findViewById(id);
      if (vascularSclerosisIndexStateTv == null) {
        break missingId;
      }

      id = R.id.vascular_sclerosis_index_value_tv;
      TextView vascularSclerosisIndexValueTv = rootView.findViewById(id);
      if (vascularSclerosisIndexValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_calendar_left_layout;
      // Must be a LinearLayout; any other view type under this id fails with ClassCastException
      // here.
      LinearLayout xhxMoCalendarLeftLayout = rootView.findViewById(id);
      if (xhxMoCalendarLeftLayout == null) {
        break missingId;
      }

      id = R.id.xhx_mo_calendar_right_layout;
      LinearLayout xhxMoCalendarRightLayout = rootView.findViewById(id);
      if (xhxMoCalendarRightLayout == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_bo_value_tv;
      TextView xhxMoCurrentBoValueTv = rootView.findViewById(id);
      if (xhxMoCurrentBoValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_heart_value_tv;
      TextView xhxMoCurrentHeartValueTv = rootView.findViewById(id);
      if (xhxMoCurrentHeartValueTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_sleep_state_tv;
      TextView xhxMoCurrentSleepStateTv = rootView.findViewById(id);
      if (xhxMoCurrentSleepStateTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_current_sleep_time_tv;
      TextView xhxMoCurrentSleepTimeTv = rootView.findViewById(id);
      if (xhxMoCurrentSleepTimeTv == null) {
        break missingId;
      }

      id = R.id.xhx_mo_date_tv;
      TextView xhxMoDateTv = rootView.findViewById(id);
      if (xhxMoDateTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentXhxMoReportDayBinding((LinearLayout) rootView, averageBloodOxygenHintImage, averageBloodOxygenStateTv, averageBloodOxygenValueTv, averageBradycardiaHintImage, averageBradycardiaStateTv, averageBradycardiaValueTv, averageHeartRateHintImage, averageHeartRateValueTv, averageVtHintImage, averageVtStateTv, averageVtValueTv, chartView, sleep1TimeTv, sleep2TimeTv, sleep3TimeTv, sleepTimeTv, vascularReflexIndexHintImage, vascularReflexIndexStateTv, vascularReflexIndexValueTv, vascularSclerosisIndexHintImage, vascularSclerosisIndexStateTv, vascularSclerosisIndexValueTv, xhxMoCalendarLeftLayout, xhxMoCalendarRightLayout, xhxMoCurrentBoValueTv, xhxMoCurrentHeartValueTv, xhxMoCurrentSleepStateTv, xhxMoCurrentSleepTimeTv, xhxMoDateTv);
    }
    // getResourceName gives the full package:type/entry name of the first id not found; it throws
    // Resources.NotFoundException if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, matching the @NonNull fields it would
    // otherwise leave null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
