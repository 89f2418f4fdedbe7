/*
 * Binds the activity_chat_user_card layout: an Actionbar, a head ImageView and four TextViews,
 * which bind finds by ID in a fixed order. inflate produces the tree and passes it to bind. bind
 * either returns an object whose six view fields are all non-null or throws, naming the first ID
 * it could not find.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;

public final class ActivityChatUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView chatCardHospitalAddressTv;

  @NonNull
  public final TextView chatCardHospitalPhoneTv;

  @NonNull
  public final TextView chatCardHospitalTv;

  /**
   * Typed as a plain ImageView, while the same head_image ID is bound as RoundedImageView in
   * ActivityBaseDataBinding. The ID constant is shared, but each lookup is scoped to its own root,
   * so the types need only match within each layout.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Private, and called only from bind after all six lookups succeed.
   */
  private ActivityChatUserCardBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull TextView chatCardHospitalAddressTv, @NonNull TextView chatCardHospitalPhoneTv,
      @NonNull TextView chatCardHospitalTv, @NonNull ImageView headImage,
      @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.chatCardHospitalAddressTv = chatCardHospitalAddressTv;
    this.chatCardHospitalPhoneTv = chatCardHospitalPhoneTv;
    this.chatCardHospitalTv = chatCardHospitalTv;
    this.headImage = headImage;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own top view and bind searches
    // beneath it.
    View root = inflater.inflate(R.layout.activity_chat_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatUserCardBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the exception naming its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup; a break leaves it pointing at the failed view for the
      // message below.
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.chat_card_hospital_address_tv;
      TextView chatCardHospitalAddressTv = rootView.findViewById(id);
      if (chatCardHospitalAddressTv == null) {
        break missingId;
      }

      id = R.id.chat_card_hospital_phone_tv;
      TextView chatCardHospitalPhoneTv = rootView.findViewById(id);
      if (chatCardHospitalPhoneTv == null) {
        break missingId;
      }

      id = R.id.chat_card_hospital_tv;
      TextView chatCardHospitalTv = rootView.findViewById(id);
      if (chatCardHospitalTv == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      return new ActivityChatUserCardBinding((LinearLayout) rootView, actionbar,
          chatCardHospitalAddressTv, chatCardHospitalPhoneTv, chatCardHospitalTv, headImage,
          nickNameTv);
    }
    // Yields a name such as package:id/nick_name_tv, readable in the crash text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
