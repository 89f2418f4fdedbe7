/*
 * Holds direct references to the required children of the chat video layout, so callers do not
 * have to look them up again. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves twenty-three child ids in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws an exception naming the first id that is missing. All fields
 * are final and set once by the private constructor, so inflate and bind are the only ways to get
 * an instance.
 */
package com.tordania.common.databinding;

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

import com.tordania.common.R;
import com.tordania.common.widget.ZmtVideoView;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class ActivityChatVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so it always has that type here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beAcceptLayout;

  @NonNull
  public final LinearLayout beInviteLayout;

  @NonNull
  public final LinearLayout beRejectLayout;

  @NonNull
  public final LinearLayout callingHangupLayout;

  @NonNull
  public final LinearLayout callingLayout;

  @NonNull
  public final ImageView callingSwitchCameraImage;

  @NonNull
  public final LinearLayout callingSwitchCameraLayout;

  @NonNull
  public final TextView callingSwitchCameraTv;

  @NonNull
  public final ImageView callingSwitchVoiceImage;

  @NonNull
  public final LinearLayout callingSwitchVoiceLayout;

  @NonNull
  public final TextView callingSwitchVoiceTv;

  @NonNull
  public final TextView callingTimeTv;

  @NonNull
  public final ImageView cancelInviteImage;

  @NonNull
  public final LinearLayout cancelInviteLayout;

  @NonNull
  public final TextView cancelInviteTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView oppositeHintTv;

  @NonNull
  public final RoundedImageView oppositeImage;

  @NonNull
  public final LinearLayout oppositeLayout;

  @NonNull
  public final TextView oppositeNameTv;

  /**
   * Typed only as View, so callers get no layout-specific methods from it; bind checks only that
   * its id resolves to some view.
   */
  @NonNull
  public final View shadeBlur;

  /**
   * This and videoView2 are two separate ZmtVideoView instances found under the distinct ids
   * video_view and video_view_2; this class gives them no roles of its own.
   */
  @NonNull
  public final ZmtVideoView videoView;

  @NonNull
  public final ZmtVideoView videoView2;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded; it stores the
   * references and does no checks itself.
   */
  private ActivityChatVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beAcceptLayout, @NonNull LinearLayout beInviteLayout,
      @NonNull LinearLayout beRejectLayout, @NonNull LinearLayout callingHangupLayout,
      @NonNull LinearLayout callingLayout, @NonNull ImageView callingSwitchCameraImage,
      @NonNull LinearLayout callingSwitchCameraLayout, @NonNull TextView callingSwitchCameraTv,
      @NonNull ImageView callingSwitchVoiceImage, @NonNull LinearLayout callingSwitchVoiceLayout,
      @NonNull TextView callingSwitchVoiceTv, @NonNull TextView callingTimeTv,
      @NonNull ImageView cancelInviteImage, @NonNull LinearLayout cancelInviteLayout,
      @NonNull TextView cancelInviteTv, @NonNull RelativeLayout contentLayout,
      @NonNull TextView oppositeHintTv, @NonNull RoundedImageView oppositeImage,
      @NonNull LinearLayout oppositeLayout, @NonNull TextView oppositeNameTv,
      @NonNull View shadeBlur, @NonNull ZmtVideoView videoView, @NonNull ZmtVideoView videoView2) {
    this.rootView = rootView;
    this.beAcceptLayout = beAcceptLayout;
    this.beInviteLayout = beInviteLayout;
    this.beRejectLayout = beRejectLayout;
    this.callingHangupLayout = callingHangupLayout;
    this.callingLayout = callingLayout;
    this.callingSwitchCameraImage = callingSwitchCameraImage;
    this.callingSwitchCameraLayout = callingSwitchCameraLayout;
    this.callingSwitchCameraTv = callingSwitchCameraTv;
    this.callingSwitchVoiceImage = callingSwitchVoiceImage;
    this.callingSwitchVoiceLayout = callingSwitchVoiceLayout;
    this.callingSwitchVoiceTv = callingSwitchVoiceTv;
    this.callingTimeTv = callingTimeTv;
    this.cancelInviteImage = cancelInviteImage;
    this.cancelInviteLayout = cancelInviteLayout;
    this.cancelInviteTv = cancelInviteTv;
    this.contentLayout = contentLayout;
    this.oppositeHintTv = oppositeHintTv;
    this.oppositeImage = oppositeImage;
    this.oppositeLayout = oppositeLayout;
    this.oppositeNameTv = oppositeNameTv;
    this.shadeBlur = shadeBlur;
    this.videoView = videoView;
    this.videoView2 = videoView2;
  }

  /**
   * Returns the same root view that was passed to bind, typed as RelativeLayout so callers need no
   * cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then adds the root by hand, so parent still supplies
   * layout params when attachToParent is false. If attachToParent is true, parent must be
   * non-null, because addView is called on it directly. The new tree always goes through bind, so
   * a layout that lacks a required id fails here rather than at first use.
   */
  @NonNull
  public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required id with findViewById, which searches the root and its descendants. The
   * labeled block gives one exit for every failure: a null lookup breaks out while id still holds
   * that view's id. The lookups run in the order listed, so only the first missing id is reported.
   * For example, if be_accept_layout is present and be_invite_layout is absent, id holds
   * R.id.be_invite_layout and the later views are never searched.
   */
  @NonNull
  public static ActivityChatVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.be_accept_layout;
      LinearLayout beAcceptLayout = rootView.findViewById(id);
      if (beAcceptLayout == null) {
        break missingId;
      }

      id = R.id.be_invite_layout;
      LinearLayout beInviteLayout = rootView.findViewById(id);
      if (beInviteLayout == null) {
        break missingId;
      }

      id = R.id.be_reject_layout;
      LinearLayout beRejectLayout = rootView.findViewById(id);
      if (beRejectLayout == null) {
        break missingId;
      }

      id = R.id.calling_hangup_layout;
      LinearLayout callingHangupLayout = rootView.findViewById(id);
      if (callingHangupLayout == null) {
        break missingId;
      }

      id = R.id.calling_layout;
      LinearLayout callingLayout = rootView.findViewById(id);
      if (callingLayout == null) {
        break missingId;
      }

      id = R.id.calling_switch_camera_image;
      ImageView callingSwitchCameraImage = rootView.findViewById(id);
      if (callingSwitchCameraImage == null) {
        break missingId;
      }

      id = R.id.calling_switch_camera_layout;
      LinearLayout callingSwitchCameraLayout = rootView.findViewById(id);
      if (callingSwitchCameraLayout == null) {
        break missingId;
      }

      id = R.id.calling_switch_camera_tv;
      TextView callingSwitchCameraTv = rootView.findViewById(id);
      if (callingSwitchCameraTv == null) {
        break missingId;
      }

      id = R.id.calling_switch_voice_image;
      ImageView callingSwitchVoiceImage = rootView.findViewById(id);
      if (callingSwitchVoiceImage == null) {
        break missingId;
      }

      id = R.id.calling_switch_voice_layout;
      LinearLayout callingSwitchVoiceLayout = rootView.findViewById(id);
      if (callingSwitchVoiceLayout == null) {
        break missingId;
      }

      id = R.id.calling_switch_voice_tv;
      TextView callingSwitchVoiceTv = rootView.findViewById(id);
      if (callingSwitchVoiceTv == null) {
        break missingId;
      }

      id = R.id.calling_time_tv;
      TextView callingTimeTv = rootView.findViewById(id);
      if (callingTimeTv == null) {
        break missingId;
      }

      id = R.id.cancel_invite_image;
      ImageView cancelInviteImage = rootView.findViewById(id);
      if (cancelInviteImage == null) {
        break missingId;
      }

      id = R.id.cancel_invite_layout;
      LinearLayout cancelInviteLayout = rootView.findViewById(id);
      if (cancelInviteLayout == null) {
        break missingId;
      }

      id = R.id.cancel_invite_tv;
      TextView cancelInviteTv = rootView.findViewById(id);
      if (cancelInviteTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.opposite_hint_tv;
      TextView oppositeHintTv = rootView.findViewById(id);
      if (oppositeHintTv == null) {
        break missingId;
      }

      id = R.id.opposite_image;
      RoundedImageView oppositeImage = rootView.findViewById(id);
      if (oppositeImage == null) {
        break missingId;
      }

      id = R.id.opposite_layout;
      LinearLayout oppositeLayout = rootView.findViewById(id);
      if (oppositeLayout == null) {
        break missingId;
      }

      id = R.id.opposite_name_tv;
      TextView oppositeNameTv = rootView.findViewById(id);
      if (oppositeNameTv == null) {
        break missingId;
      }

      id = R.id.shade_blur;
      View shadeBlur = rootView.findViewById(id);
      if (shadeBlur == null) {
        break missingId;
      }

      id = R.id.video_view;
      ZmtVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_2;
      ZmtVideoView videoView2 = rootView.findViewById(id);
      if (videoView2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a root of any other type throws
      // ClassCastException even when every child was found.
      return new ActivityChatVideoBinding((RelativeLayout) rootView, beAcceptLayout, beInviteLayout,
          beRejectLayout, callingHangupLayout, callingLayout, callingSwitchCameraImage,
          callingSwitchCameraLayout, callingSwitchCameraTv, callingSwitchVoiceImage,
          callingSwitchVoiceLayout, callingSwitchVoiceTv, callingTimeTv, cancelInviteImage,
          cancelInviteLayout, cancelInviteTv, contentLayout, oppositeHintTv, oppositeImage,
          oppositeLayout, oppositeNameTv, shadeBlur, videoView, videoView2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
