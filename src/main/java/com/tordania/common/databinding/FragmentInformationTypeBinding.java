/*
 * Wraps the fragment_information_type layout, exposing its root LinearLayout and a single
 * XListView. The inflate overloads build the tree and call bind. bind looks up the list by ID and
 * either constructs the binding or throws a NullPointerException naming the absent ID.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.xlistview.XListView;

public final class FragmentInformationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView informationXlv;

  /**
   * Private, so an instance exists only after bind has found the list.
   */
  private FragmentInformationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull XListView informationXlv) {
    this.rootView = rootView;
    this.informationXlv = informationXlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below and needs a non-null
    // parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break always leaves id equal to the information_xlv ID.
    missingId: {
      id = R.id.information_xlv;
      XListView informationXlv = rootView.findViewById(id);
      if (informationXlv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found. Another root type throws
      // ClassCastException.
      return new FragmentInformationTypeBinding((LinearLayout) rootView, informationXlv);
    }
    // The message ends in id/information_xlv, from the package:type/entry string that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
