/*
 * Binds an image-viewer item layout whose RelativeLayout root contains a PhotoView and a
 * ScrollView. inflate delegates to bind. bind requires both views by ID and throws
 * NullPointerException naming the first one missing, so the fields are never null.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.photoview.PhotoView;

public final class InformationImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView informationImageItem;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind supplies only views it has already found.
   */
  private InformationImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView informationImageItem, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.informationImageItem = informationImageItem;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView rather than the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.information_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * information_image_item is checked before scrollView, so a layout lacking both reports
   * information_image_item.
   */
  @NonNull
  public static InformationImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.information_image_item;
      PhotoView informationImageItem = rootView.findViewById(id);
      if (informationImageItem == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both views are found, so a wrong root type appears
      // as ClassCastException rather than a missing-view error.
      return new InformationImageItemBinding((RelativeLayout) rootView, informationImageItem,
          scrollView);
    }
    // id holds the ID of the failed lookup, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
