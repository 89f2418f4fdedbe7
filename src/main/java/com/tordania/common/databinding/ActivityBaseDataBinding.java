/*
 * Holds direct references to the views of the activity_base_data layout so callers do not have to
 * repeat lookups. inflate builds the view tree from that layout and hands it to bind. bind looks
 * up each of the 31 required child views by ID and stops at the first one that is absent.
 * Otherwise it passes all of them, with the root, to the private constructor. The resulting object
 * never changes: every field is final and set once.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.RoundedButton;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class ActivityBaseDataBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it was given to LinearLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most fields come in pairs sharing a prefix: a ...Layout LinearLayout and a ...Tv TextView, for
   * example ageLayout and ageTv. Nothing here ties a pair together beyond that shared prefix.
   */
  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayTv;

  /**
   * Typed as the custom RoundedButton. findViewById returns whatever view carries btn_save, and
   * the assignment in bind casts it, so another widget type there throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final RoundedButton btnSave;

  @NonNull
  public final FrameLayout flSave;

  /**
   * The same cast rule as btnSave applies to this RoundedImageView.
   */
  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final LinearLayout idcardLayout;

  @NonNull
  public final TextView idcardTv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEdu;

  @NonNull
  public final LinearLayout llMaritalStatus;

  @NonNull
  public final LinearLayout llNation;

  @NonNull
  public final LinearLayout llResidentType;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView tvEdu;

  @NonNull
  public final TextView tvMaritalStatus;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvResidentType;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightTv;

  @NonNull
  public final LinearLayout workTypeLayout;

  @NonNull
  public final TextView workTypeTv;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what makes the
   * NonNull annotations hold. Parameters are positional, so adding a view means keeping the field,
   * parameter and argument lists in the same order.
   */
  private ActivityBaseDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageLayout,
      @NonNull TextView ageTv, @NonNull LinearLayout birthdayLayout, @NonNull TextView birthdayTv,
      @NonNull RoundedButton btnSave, @NonNull FrameLayout flSave,
      @NonNull RoundedImageView headImage, @NonNull LinearLayout headLayout,
      @NonNull LinearLayout heightLayout, @NonNull TextView heightTv,
      @NonNull LinearLayout idcardLayout, @NonNull TextView idcardTv,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEdu,
      @NonNull LinearLayout llMaritalStatus, @NonNull LinearLayout llNation,
      @NonNull LinearLayout llResidentType, @NonNull LinearLayout nameLayout,
      @NonNull TextView nameTv, @NonNull LinearLayout phoneLayout, @NonNull TextView phoneTv,
      @NonNull LinearLayout sexLayout, @NonNull TextView sexTv, @NonNull TextView tvEdu,
      @NonNull TextView tvMaritalStatus, @NonNull TextView tvNation,
      @NonNull TextView tvResidentType, @NonNull LinearLayout weightLayout,
      @NonNull TextView weightTv, @NonNull LinearLayout workTypeLayout,
      @NonNull TextView workTypeTv) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.ageTv = ageTv;
    this.birthdayLayout = birthdayLayout;
    this.birthdayTv = birthdayTv;
    this.btnSave = btnSave;
    this.flSave = flSave;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.heightLayout = heightLayout;
    this.heightTv = heightTv;
    this.idcardLayout = idcardLayout;
    this.idcardTv = idcardTv;
    this.llBottom = llBottom;
    this.llEdu = llEdu;
    this.llMaritalStatus = llMaritalStatus;
    this.llNation = llNation;
    this.llResidentType = llResidentType;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.phoneLayout = phoneLayout;
    this.phoneTv = phoneTv;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.tvEdu = tvEdu;
    this.tvMaritalStatus = tvMaritalStatus;
    this.tvNation = tvNation;
    this.tvResidentType = tvResidentType;
    this.weightLayout = weightLayout;
    this.weightTv = weightTv;
    this.workTypeLayout = workTypeLayout;
    this.workTypeTv = workTypeTv;
  }

  /**
   * Returns the root exactly as it was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root attributes that depend on a parent's LayoutParams
   * are therefore dropped, and the root is left detached.
   */
  @NonNull
  public static ActivityBaseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with parent only supplying LayoutParams. This keeps addView
    // below as the single place where attaching happens, and bind gets the layout root rather than
    // the parent, which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.activity_base_data, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout's tree, such as one inflated elsewhere.
   * findViewById searches rootView and its descendants, so a matching view nested at any depth is
   * accepted.
   */
  @NonNull
  public static ActivityBaseDataBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the exception naming its ID.
    int id;
    // The label shares its name with the String below; labels and variables live in separate
    // namespaces, so both compile.
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the ID
      // that failed. The lookups run in this fixed order, so only the first absent view is
      // reported even if several are missing.
      id = R.id.age_layout;
      LinearLayout ageLayout = rootView.findViewById(id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = rootView.findViewById(id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.btn_save;
      RoundedButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = rootView.findViewById(id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.head_image;
      RoundedImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.height_layout;
      LinearLayout heightLayout = rootView.findViewById(id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.idcard_layout;
      LinearLayout idcardLayout = rootView.findViewById(id);
      if (idcardLayout == null) {
        break missingId;
      }

      id = R.id.idcard_tv;
      TextView idcardTv = rootView.findViewById(id);
      if (idcardTv == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_edu;
      LinearLayout llEdu = rootView.findViewById(id);
      if (llEdu == null) {
        break missingId;
      }

      id = R.id.ll_marital_status;
      LinearLayout llMaritalStatus = rootView.findViewById(id);
      if (llMaritalStatus == null) {
        break missingId;
      }

      id = R.id.ll_nation;
      LinearLayout llNation = rootView.findViewById(id);
      if (llNation == null) {
        break missingId;
      }

      id = R.id.ll_resident_type;
      LinearLayout llResidentType = rootView.findViewById(id);
      if (llResidentType == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayout sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = rootView.findViewById(id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.tv_edu;
      TextView tvEdu = rootView.findViewById(id);
      if (tvEdu == null) {
        break missingId;
      }

      id = R.id.tv_marital_status;
      TextView tvMaritalStatus = rootView.findViewById(id);
      if (tvMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_resident_type;
      TextView tvResidentType = rootView.findViewById(id);
      if (tvResidentType == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = rootView.findViewById(id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      id = R.id.work_type_layout;
      LinearLayout workTypeLayout = rootView.findViewById(id);
      if (workTypeLayout == null) {
        break missingId;
      }

      id = R.id.work_type_tv;
      TextView workTypeTv = rootView.findViewById(id);
      if (workTypeTv == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded.
      return new ActivityBaseDataBinding((LinearLayout) rootView, ageLayout, ageTv, birthdayLayout,
          birthdayTv, btnSave, flSave, headImage, headLayout, heightLayout, heightTv, idcardLayout,
          idcardTv, llBottom, llEdu, llMaritalStatus, llNation, llResidentType, nameLayout, nameTv,
          phoneLayout, phoneTv, sexLayout, sexTv, tvEdu, tvMaritalStatus, tvNation, tvResidentType,
          weightLayout, weightTv, workTypeLayout, workTypeTv);
    }
    // Resolves the numeric ID to its full resource name, in the form package:id/entry, for example
    // ending in id/age_tv when age_tv is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing NullPointerException rather than returning null, so
    // callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
