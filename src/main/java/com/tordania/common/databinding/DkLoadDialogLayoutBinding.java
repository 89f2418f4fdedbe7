package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.LoadProgressBar;

/**
 * A view binding for {@code dk_load_dialog_layout.xml} layout resource.
 * <p>
 * You can build view binding associated with a layout resource by invoking {@code inflate()}
 * methods of this class according tp your needs:
 * <ul>
 *     <li>{@link #inflate(LayoutInflater)} if you have {@link LayoutInflater}
 *     <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} if you have {@link LayoutInflater},
 *     {@link ViewGroup} and want to attach created view to parent
 *     <li>{@link #bind(View)} if you have inflated view manually
 * </ul>
 */
public final class DkLoadDialogLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. Each of the four children below must be present for bind to
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dkDialogContentTv;

  @NonNull
  public final ImageView dkDialogFailureImage;

  @NonNull
  public final LoadProgressBar dkDialogProgressBar;

  @NonNull
  public final ImageView dkDialogSuccessImage;

  /**
   * The fields are assigned in the order the lookups in bind succeed. Each one is guaranteed
   * non-null.
   */
  private DkLoadDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dkDialogContentTv, @NonNull ImageView dkDialogFailureImage,
      @NonNull LoadProgressBar dkDialogProgressBar, @NonNull ImageView dkDialogSuccessImage) {
    this.rootView = rootView;
    this.dkDialogContentTv = dkDialogContentTv;
    this.dkDialogFailureImage = dkDialogFailureImage;
    this.dkDialogProgressBar = dkDialogProgressBar;
    this.dkDialogSuccessImage = dkDialogSuccessImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dk_load_dialog_layout}
   * @return new instance of {@link DkLoadDialogLayoutBinding}
   */
  @NonNull
  public static DkLoadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Simple factory method for performing view binding from {@link LayoutInflater} and
   * optionally attaches resulting view to parent, using {@code parent.addView(root)}.
   * @param inflater {@link LayoutInflater} to call {@link LayoutInflater#inflate(int,ViewGroup,boolean)}
   * on associated resource {@code R.layout.dk_load_dialog_layout}
   * @param parent Optional parent view to attach view to if {@code attachToParent} is set.
   * @param attachToParent Whether inflated view should be attached to {@code parent}.
   * @return new instance of {@link DkLoadDialogLayoutBinding}
   */
  @NonNull
  public static DkLoadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so the inflater returns
    // the root RelativeLayout.
    View root = inflater.inflate(R.layout.dk_load_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Simple factory method for performing view binding from root view instance.
   * @param rootView {@link View} instance similar to inflated by layout resource associated with
   * this view binding.
   * @return new instance of {@link DkLoadDialogLayoutBinding}
   */
  @NonNull
  public static DkLoadDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, with id holding the ID that was not found. Later
    // lookups are skipped.
    missingId: {
      id = R.id.dk_dialog_content_tv;
      // findViewById searches the root and every descendant. The found view is cast to the
      // declared type on assignment.
      TextView dkDialogContentTv = rootView.findViewById(id);
      if (dkDialogContentTv == null) {
        break missingId;
      }

      id = R.id.dk_dialog_failure_image;
      ImageView dkDialogFailureImage = rootView.findViewById(id);
      if (dkDialogFailureImage == null) {
        break missingId;
      }

      id = R.id.dk_dialog_progress_bar;
      // The view under this ID must be a LoadProgressBar or a subclass. A plain progress bar here
      // would throw ClassCastException, not the missing-view error.
      LoadProgressBar dkDialogProgressBar = rootView.findViewById(id);
      if (dkDialogProgressBar == null) {
        break missingId;
      }

      // If both images were missing, only dk_dialog_failure_image would be reported, because it is
      // looked up first.
      id = R.id.dk_dialog_success_image;
      ImageView dkDialogSuccessImage = rootView.findViewById(id);
      if (dkDialogSuccessImage == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a root that is not a
      // RelativeLayout.
      return new DkLoadDialogLayoutBinding((RelativeLayout) rootView, dkDialogContentTv,
          dkDialogFailureImage, dkDialogProgressBar, dkDialogSuccessImage);
    }
    // The missing view is named by its resource name, for example package:id/dk_dialog_content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
