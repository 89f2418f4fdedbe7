/*
 * Binds the views of R.layout.fz_fragment_message to typed, final fields. The inflate overloads
 * inflate that layout and pass its root to bind. bind finds twelve child views by id, including a
 * RoundedButton and two CircleImageView views from other packages, and stops with a
 * NullPointerException naming the first id it cannot find. A binding is built only after every
 * lookup succeeds, so all its fields are non-null.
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

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FzFragmentMessageBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedButton btnOpenNotice;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final CircleImageView ivSysHead;

  @NonNull
  public final LinearLayout llNoticeTip;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSysDate;

  @NonNull
  public final TextView tvSysMessage;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private FzFragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedButton btnOpenNotice, @NonNull ImageView ivCloseTip,
      @NonNull CircleImageView ivHead, @NonNull CircleImageView ivSysHead,
      @NonNull LinearLayout llNoticeTip, @NonNull RelativeLayout rlMessage,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvMsgNum,
      @NonNull TextView tvName, @NonNull TextView tvSysDate, @NonNull TextView tvSysMessage) {
    this.rootView = rootView;
    this.btnOpenNotice = btnOpenNotice;
    this.ivCloseTip = ivCloseTip;
    this.ivHead = ivHead;
    this.ivSysHead = ivSysHead;
    this.llNoticeTip = llNoticeTip;
    this.rlMessage = rlMessage;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvSysDate = tvSysDate;
    this.tvSysMessage = tvSysMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FzFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FzFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fz_fragment_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FzFragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_open_notice;
      // The cast throws ClassCastException if the view with this id is not a RoundedButton. A null
      // result passes the cast and goes to the break below.
      RoundedButton btnOpenNotice = (RoundedButton) rootView.findViewById(id);
      if (btnOpenNotice == null) {
        break missingId;
      }

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = (ImageView) rootView.findViewById(id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sys_head;
      CircleImageView ivSysHead = (CircleImageView) rootView.findViewById(id);
      if (ivSysHead == null) {
        break missingId;
      }

      id = R.id.ll_notice_tip;
      LinearLayout llNoticeTip = (LinearLayout) rootView.findViewById(id);
      if (llNoticeTip == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = (RelativeLayout) rootView.findViewById(id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = (TextView) rootView.findViewById(id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sys_date;
      TextView tvSysDate = (TextView) rootView.findViewById(id);
      if (tvSysDate == null) {
        break missingId;
      }

      id = R.id.tv_sys_message;
      TextView tvSysMessage = (TextView) rootView.findViewById(id);
      if (tvSysMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new FzFragmentMessageBinding((LinearLayout) rootView, btnOpenNotice, ivCloseTip, ivHead,
          ivSysHead, llNoticeTip, rlMessage, tvDate, tvMessage, tvMsgNum, tvName, tvSysDate,
          tvSysMessage);
    }
    // id still holds the value set just before the failed lookup. For example, with tv_msg_num
    // missing, the message names id/tv_msg_num and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
