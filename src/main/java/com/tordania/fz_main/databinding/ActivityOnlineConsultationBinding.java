/*
 * Inflates or binds the activity_online_consultation layout and holds its LinearLayout root plus
 * six children: two ImageViews, two RelativeLayouts and two TextViews. The public fields are
 * filled once by the private constructor, which only bind calls after all six lookups succeed.
 * Both inflate overloads route through bind, so any instance a caller sees is complete.
 */
package com.tordania.fz_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.fz_main.R;

public final class ActivityOnlineConsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RelativeLayout layoutTextChat;

  @NonNull
  public final RelativeLayout layoutVideoChat;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private ActivityOnlineConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull RelativeLayout layoutTextChat,
      @NonNull RelativeLayout layoutVideoChat, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.layoutTextChat = layoutTextChat;
    this.layoutVideoChat = layoutVideoChat;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without parent-derived layout
    // params and without a parent. The caller must place getRoot() in the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineConsultationBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order: icon1, icon2, layout_text_chat, layout_video_chat, title1,
    // title2. The first one that returns null breaks out with id still set to it, and the later
    // views are not checked.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.layout_text_chat;
      RelativeLayout layoutTextChat = rootView.findViewById(id);
      if (layoutTextChat == null) {
        break missingId;
      }

      id = R.id.layout_video_chat;
      RelativeLayout layoutVideoChat = rootView.findViewById(id);
      if (layoutVideoChat == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Calling bind on any other
      // view type throws ClassCastException here, even when all six children exist.
      return new ActivityOnlineConsultationBinding((LinearLayout) rootView, icon1, icon2,
          layoutTextChat, layoutVideoChat, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
