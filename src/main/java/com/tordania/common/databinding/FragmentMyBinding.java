/*
 * Binds the fragment_my layout, whose root is a RelativeLayout, to nineteen typed child
 * references: the actionbar, a scroll view, a rounded head image, nickname and setting text views,
 * and a series of LinearLayout rows. inflate builds the view tree and hands it to bind. bind
 * resolves each child by id in field order. When all are found, it creates the holder through the
 * private constructor; otherwise it throws with the resource name of the first id it could not
 * find. The fields are final, so a binding always points at the views it was built with.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.CustomScrollView;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here the id actionbar is typed as the project's Actionbar widget, while FragmentMessageBinding
   * types the same id as a LinearLayout, because each layout declares its own view under that id.
   */
  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final RelativeLayout actionbarLayout;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Held as a LinearLayout whatever its name suggests; the view with id my_about_tv in the layout
   * must be a LinearLayout or a subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout myAboutTv;

  @NonNull
  public final LinearLayout myBindDeviceLayout;

  @NonNull
  public final LinearLayout myCollLayout;

  @NonNull
  public final LinearLayout myCollServiceLayout;

  @NonNull
  public final LinearLayout myDocumentLayout;

  @NonNull
  public final LinearLayout myExaminationLayout;

  /**
   * The head image must be the project's RoundedImageView, not a plain ImageView, for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final RoundedImageView myHeadImage;

  @NonNull
  public final LinearLayout myHealthReportLayout;

  @NonNull
  public final LinearLayout myHelpLayout;

  @NonNull
  public final TextView myNicknameTv;

  @NonNull
  public final LinearLayout myQuestionLayout;

  @NonNull
  public final LinearLayout myReportLayout;

  @NonNull
  public final TextView mySettingDotTv;

  @NonNull
  public final LinearLayout mySettingLayout;

  /**
   * Typed as the project's CustomScrollView, so callers can use that class's own methods on it
   * without a cast.
   */
  @NonNull
  public final CustomScrollView sv;

  @NonNull
  public final TextView tvAssessmentRep;

  /**
   * Private, so bind is the only way to get an instance, and bind has checked every argument for
   * null before it calls this.
   */
  private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull Actionbar actionbar,
      @NonNull RelativeLayout actionbarLayout, @NonNull LinearLayout contentView,
      @NonNull LinearLayout myAboutTv, @NonNull LinearLayout myBindDeviceLayout,
      @NonNull LinearLayout myCollLayout, @NonNull LinearLayout myCollServiceLayout,
      @NonNull LinearLayout myDocumentLayout, @NonNull LinearLayout myExaminationLayout,
      @NonNull RoundedImageView myHeadImage, @NonNull LinearLayout myHealthReportLayout,
      @NonNull LinearLayout myHelpLayout, @NonNull TextView myNicknameTv,
      @NonNull LinearLayout myQuestionLayout, @NonNull LinearLayout myReportLayout,
      @NonNull TextView mySettingDotTv, @NonNull LinearLayout mySettingLayout,
      @NonNull CustomScrollView sv, @NonNull TextView tvAssessmentRep) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarLayout = actionbarLayout;
    this.contentView = contentView;
    this.myAboutTv = myAboutTv;
    this.myBindDeviceLayout = myBindDeviceLayout;
    this.myCollLayout = myCollLayout;
    this.myCollServiceLayout = myCollServiceLayout;
    this.myDocumentLayout = myDocumentLayout;
    this.myExaminationLayout = myExaminationLayout;
    this.myHeadImage = myHeadImage;
    this.myHealthReportLayout = myHealthReportLayout;
    this.myHelpLayout = myHelpLayout;
    this.myNicknameTv = myNicknameTv;
    this.myQuestionLayout = myQuestionLayout;
    this.myReportLayout = myReportLayout;
    this.mySettingDotTv = mySettingDotTv;
    this.mySettingLayout = mySettingLayout;
    this.sv = sv;
    this.tvAssessmentRep = tvAssessmentRep;
  }

  /**
   * Returns the same RelativeLayout on every call; when inflate left it detached, this is the view
   * the caller puts into a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root's layout_ attributes are therefore not
   * turned into layout parameters until a container adds it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout parameters are built for the root; attaching happens
    // solely through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; if both actionbar and sv were absent, only
      // actionbar would be named in the exception, since the block is left at the first miss.
      Actionbar actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        id = R.id.actionbar;
        break missingId;
      }
      RelativeLayout actionbarLayout = rootView.findViewById(R.id.actionbar_layout);
      if (actionbarLayout == null) {
        id = R.id.actionbar_layout;
        break missingId;
      }
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        id = R.id.content_view;
        break missingId;
      }
      // findViewById's generic result is cast to the declared type on assignment, so a view of the
      // wrong class under this id raises ClassCastException here, not the NullPointerException
      // below.
      LinearLayout myAboutTv = rootView.findViewById(R.id.my_about_tv);
      if (myAboutTv == null) {
        id = R.id.my_about_tv;
        break missingId;
      }
      LinearLayout myBindDeviceLayout = rootView.findViewById(R.id.my_bind_device_layout);
      if (myBindDeviceLayout == null) {
        id = R.id.my_bind_device_layout;
        break missingId;
      }
      LinearLayout myCollLayout = rootView.findViewById(R.id.my_coll_layout);
      if (myCollLayout == null) {
        id = R.id.my_coll_layout;
        break missingId;
      }
      LinearLayout myCollServiceLayout = rootView.findViewById(R.id.my_coll_service_layout);
      if (myCollServiceLayout == null) {
        id = R.id.my_coll_service_layout;
        break missingId;
      }
      LinearLayout myDocumentLayout = rootView.findViewById(R.id.my_document_layout);
      if (myDocumentLayout == null) {
        id = R.id.my_document_layout;
        break missingId;
      }
      LinearLayout myExaminationLayout = rootView.findViewById(R.id.my_examination_layout);
      if (myExaminationLayout == null) {
        id = R.id.my_examination_layout;
        break missingId;
      }
      RoundedImageView myHeadImage = rootView.findViewById(R.id.my_head_image);
      if (myHeadImage == null) {
        id = R.id.my_head_image;
        break missingId;
      }
      LinearLayout myHealthReportLayout = rootView.findViewById(R.id.my_health_report_layout);
      if (myHealthReportLayout == null) {
        id = R.id.my_health_report_layout;
        break missingId;
      }
      LinearLayout myHelpLayout = rootView.findViewById(R.id.my_help_layout);
      if (myHelpLayout == null) {
        id = R.id.my_help_layout;
        break missingId;
      }
      TextView myNicknameTv = rootView.findViewById(R.id.my_nickname_tv);
      if (myNicknameTv == null) {
        id = R.id.my_nickname_tv;
        break missingId;
      }
      LinearLayout myQuestionLayout = rootView.findViewById(R.id.my_question_layout);
      if (myQuestionLayout == null) {
        id = R.id.my_question_layout;
        break missingId;
      }
      LinearLayout myReportLayout = rootView.findViewById(R.id.my_report_layout);
      if (myReportLayout == null) {
        id = R.id.my_report_layout;
        break missingId;
      }
      TextView mySettingDotTv = rootView.findViewById(R.id.my_setting_dot_tv);
      if (mySettingDotTv == null) {
        id = R.id.my_setting_dot_tv;
        break missingId;
      }
      LinearLayout mySettingLayout = rootView.findViewById(R.id.my_setting_layout);
      if (mySettingLayout == null) {
        id = R.id.my_setting_layout;
        break missingId;
      }
      CustomScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        id = R.id.sv;
        break missingId;
      }
      TextView tvAssessmentRep = rootView.findViewById(R.id.tv_assessment_rep);
      if (tvAssessmentRep == null) {
        id = R.id.tv_assessment_rep;
        break missingId;
      }
      // Reached only when all nineteen lookups found a view; the cast throws ClassCastException if
      // the view passed to bind is not a RelativeLayout.
      return new FragmentMyBinding((RelativeLayout) rootView, actionbar, actionbarLayout,
          contentView, myAboutTv, myBindDeviceLayout, myCollLayout, myCollServiceLayout,
          myDocumentLayout, myExaminationLayout, myHeadImage, myHealthReportLayout, myHelpLayout,
          myNicknameTv, myQuestionLayout, myReportLayout, mySettingDotTv, mySettingLayout, sv,
          tvAssessmentRep);
    }
    // The resource name is the full package:type/entry form, e.g. ending in id/tv_assessment_rep
    // when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
