/*
 * Holds the text and LoadProgressBar of the vw_footer layout, whose root must be a LinearLayout.
 * Code showing loading state can reach both without searching the tree. inflate creates the tree
 * and passes it to bind. bind finds both views by ID and throws on the first one missing.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.LoadProgressBar;

public final class VwFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerHintText;

  @NonNull
  public final LoadProgressBar footerProgressbar;

  private VwFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView footerHintText,
      @NonNull LoadProgressBar footerProgressbar) {
    this.rootView = rootView;
    this.footerHintText = footerHintText;
    this.footerProgressbar = footerProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached footer root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the tree, so the view handed to bind is the footer's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.vw_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.footer_hint_text;
      TextView footerHintText = rootView.findViewById(id);
      if (footerHintText == null) {
        break missingId;
      }

      id = R.id.footer_progressbar;
      // findViewById's result is cast to LoadProgressBar at assignment. A view with this ID but of
      // another class fails here with ClassCastException rather than reaching the null check.
      LoadProgressBar footerProgressbar = rootView.findViewById(id);
      if (footerProgressbar == null) {
        break missingId;
      }

      return new VwFooterBinding((LinearLayout) rootView, footerHintText, footerProgressbar);
    }
    // Raised only after a break. If the hint text was found but the progress bar was not, id names
    // footer_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
