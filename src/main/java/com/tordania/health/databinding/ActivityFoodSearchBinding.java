/*
 * Binds the activity_food_search layout. inflate builds the tree and forwards its root to bind,
 * which resolves five plain child views plus an included search tab and then constructs the
 * binding. The search tab is not stored as a raw View; it is wrapped by SearchTabViewBinding.bind,
 * so callers reach it through that nested binding object. Any missing required view aborts binding
 * with a NullPointerException naming its ID.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.CustomListView;
import com.tordania.health.R;

public final class ActivityFoodSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchFoodClearHistoryTv;

  @NonNull
  public final TextView searchFoodHistoryHintTv;

  @NonNull
  public final CustomListView searchFoodHistoryLv;

  @NonNull
  public final ListView searchFoodResultLv;

  @NonNull
  public final ScrollView searchFoodSv;

  @NonNull
  public final SearchTabViewBinding searchTab;

  /**
   * Receives the nested SearchTabViewBinding rather than the tab's View, so the tab's root is
   * reachable only through that object.
   */
  private ActivityFoodSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchFoodClearHistoryTv, @NonNull TextView searchFoodHistoryHintTv,
      @NonNull CustomListView searchFoodHistoryLv, @NonNull ListView searchFoodResultLv,
      @NonNull ScrollView searchFoodSv, @NonNull SearchTabViewBinding searchTab) {
    this.rootView = rootView;
    this.searchFoodClearHistoryTv = searchFoodClearHistoryTv;
    this.searchFoodHistoryHintTv = searchFoodHistoryHintTv;
    this.searchFoodHistoryLv = searchFoodHistoryLv;
    this.searchFoodResultLv = searchFoodResultLv;
    this.searchFoodSv = searchFoodSv;
    this.searchTab = searchTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent afterwards only when asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_food_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are checked in declaration order. The first null breaks out with id still set to
    // that view's ID, and the remaining views are not searched.
    missingId: {
      id = R.id.search_food_clear_history_tv;
      TextView searchFoodClearHistoryTv = rootView.findViewById(id);
      if (searchFoodClearHistoryTv == null) {
        break missingId;
      }

      id = R.id.search_food_history_hint_tv;
      TextView searchFoodHistoryHintTv = rootView.findViewById(id);
      if (searchFoodHistoryHintTv == null) {
        break missingId;
      }

      id = R.id.search_food_history_lv;
      CustomListView searchFoodHistoryLv = rootView.findViewById(id);
      if (searchFoodHistoryLv == null) {
        break missingId;
      }

      id = R.id.search_food_result_lv;
      ListView searchFoodResultLv = rootView.findViewById(id);
      if (searchFoodResultLv == null) {
        break missingId;
      }

      id = R.id.search_food_sv;
      ScrollView searchFoodSv = rootView.findViewById(id);
      if (searchFoodSv == null) {
        break missingId;
      }

      id = R.id.search_tab;
      // Looked up as a plain View because it is handed to SearchTabViewBinding.bind rather than
      // stored directly. Only its presence is checked here.
      View searchTab = rootView.findViewById(id);
      if (searchTab == null) {
        break missingId;
      }
      // Runs only after search_tab is known to exist, so the nested bind never receives null.
      SearchTabViewBinding binding_searchTab = SearchTabViewBinding.bind(searchTab);

      return new ActivityFoodSearchBinding((LinearLayout) rootView, searchFoodClearHistoryTv,
          searchFoodHistoryHintTv, searchFoodHistoryLv, searchFoodResultLv, searchFoodSv,
          binding_searchTab);
    }
    // Reached only through a break. The resource name of the failing ID makes the message identify
    // the absent element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
