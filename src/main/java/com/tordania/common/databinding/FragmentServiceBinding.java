/*
 * Binds the fragment_service layout and holds its LinearLayout root with three children: an
 * actionbar LinearLayout, a weather TextView and the project's XListView. inflate builds the tree
 * and calls bind. bind looks up the three ids in order and throws with the resource name of the
 * first missing one; when all three are found, it builds the holder through the private
 * constructor.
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
import com.tordania.common.widget.xlistview.XListView;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final TextView serveWeatherTv;

  /**
   * Typed as the project's XListView, so the view under id xlv must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final XListView xlv;

  private FragmentServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbar, @NonNull TextView serveWeatherTv, @NonNull XListView xlv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.serveWeatherTv = serveWeatherTv;
    this.xlv = xlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the root joins parent only through
    // the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Checks run actionbar, serve_weather_tv, then xlv; if the weather text and the list were both
    // missing, the message would name serve_weather_tv, because the block is left at the first
    // miss.
    missingId: {
      LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        id = R.id.actionbar;
        break missingId;
      }
      TextView serveWeatherTv = rootView.findViewById(R.id.serve_weather_tv);
      if (serveWeatherTv == null) {
        id = R.id.serve_weather_tv;
        break missingId;
      }
      XListView xlv = rootView.findViewById(R.id.xlv);
      if (xlv == null) {
        id = R.id.xlv;
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException after the lookups pass.
      return new FragmentServiceBinding((LinearLayout) rootView, actionbar, serveWeatherTv, xlv);
    }
    // getResourceName gives the package:type/entry form, so the thrown message names the layout
    // id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
