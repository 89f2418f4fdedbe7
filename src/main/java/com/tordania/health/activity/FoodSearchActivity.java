/*
 * Runs a food search screen in which the query box switches the page between a saved history list
 * and a results list, and submitting a query stores it in history and loads matching foods from
 * the server. Submitting can come from the keyboard's search key, a tap on the results header or a
 * tap on a history entry; all three go through search(). Tapping a result opens a bottom popup
 * with a ruler for the amount, and the popup's listeners read the bean, ke and hotValue fields
 * that showPopup sets. Confirming posts a FoodSearchEvent and closes the screen. initData must
 * build the popup and call initLv before the stored history is loaded, because those steps create
 * the holders, lists and adapters that later code uses.
 */
package com.tordania.health.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.FoodListBean;
import com.tordania.common.event.FoodSearchEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.health.R;
import com.tordania.health.adapter.FoodSearchHistoryAdapter;
import com.tordania.health.adapter.FoodSearchResultAdapter;
import com.tordania.health.databinding.ActivityFoodSearchBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FoodSearchActivity extends BaseActivity<ActivityFoodSearchBinding> {
    private View popupView;
    private PopupViewHolder popupViewHolder;
    /**
     * Current query text, set by the text watcher and by history taps, and read by refreshResult
     * and search.
     */
    private String search;
    private ViewHolder viewHolder;
    /**
     * Backing list of historyAdapter, and the same list that is written back to AppConfig after
     * every change.
     */
    private List<String> historyList;
    private FoodSearchHistoryAdapter historyAdapter;

    /**
     * Backing list of mAdapter. It is emptied on every text change and replaced by each successful
     * response.
     */
    private List<FoodListBean.ListBean> list;
    private FoodSearchResultAdapter mAdapter;

    @Override
    protected ActivityFoodSearchBinding getViewBinding() {
        return ActivityFoodSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The popup is built once here. getPopupView fills popupView and popupViewHolder, which
        // showPopup and the ruler listener rely on later.
        PopupManage.getInstance().createPopup(getPopupView()).setMask(true).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);
        // Must run before the history load below, because it creates historyList and
        // historyAdapter.
        initLv();

        List<String> historyData = AppConfig.getInstance().getFoodHistoryData();
        if (historyData != null && !historyData.isEmpty()) {
            this.historyList.clear();
            this.historyList.addAll(historyData);
            this.historyAdapter.notifyDataSetChanged();
        } else {
            mViewBinding.searchFoodSv.setVisibility(View.GONE);
        }
    }

    private View getPopupView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.food_add_popup_view, null);
        popupViewHolder = new PopupViewHolder(popupView);
        return popupView;
    }

    private void initLv() {

        historyList = new ArrayList<>();
        historyAdapter = new FoodSearchHistoryAdapter(this, historyList);
        mViewBinding.searchFoodHistoryLv.setAdapter(historyAdapter);
        historyAdapter.setListener(new FoodSearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deleting an entry saves the whole list again, so stored history matches the
                // screen, and the section is hidden once the last entry is gone.
                historyList.remove(position);
                historyAdapter.notifyDataSetChanged();
                AppConfig.getInstance().setFoodHistoryData(historyList);
                if (historyList.isEmpty()) {
                    mViewBinding.searchFoodSv.setVisibility(View.GONE);
                } else {
                    mViewBinding.searchFoodSv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Shows the chosen term in the box and switches to the results view before the
                // request goes out.
                search = historyList.get(position);
                mViewBinding.searchTab.searchEdit.setText(search);
                refreshResult();

                search();
            }
        });


        list = new ArrayList<>();
        mAdapter = new FoodSearchResultAdapter(this, list);
        mViewBinding.searchFoodResultLv.setAdapter(mAdapter);
        // The header is added as not selectable and sits at position 0, so every row position is
        // one past its index in list.
        mViewBinding.searchFoodResultLv.addHeaderView(getHeadView(), null, false);
        mViewBinding.searchFoodResultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: the first result row has position 1 and maps to list.get(0).
                bean = list.get(position - 1);
                showPopup();
            }
        });
    }

    private View getHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.search_head_view, null);
        viewHolder = new ViewHolder(headView);
        return headView;
    }

    @Override
    protected void setListener() {

        mViewBinding.searchTab.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search = s.toString();
                refreshResult();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取点击软件盘下的键盘
        mViewBinding.searchTab.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(mViewBinding.searchTab.searchEdit, FoodSearchActivity.this);
                    search();
                    return true;
                }
                return false;
            }
        });

        mViewBinding.searchFoodClearHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also saves the empty list to AppConfig and hides the section.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                AppConfig.getInstance().setFoodHistoryData(historyList);
                mViewBinding.searchFoodSv.setVisibility(View.GONE);
            }
        });

        mViewBinding.searchTab.searchCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodSearchActivity.this.finish();
            }
        });

    }

    /**
     * Makes no request. It drops any old results right away, so stale rows never show for a new
     * query. An empty query shows history only when there is at least one entry and hides results.
     * A non-empty query hides history, shows the results list and echoes the query in quotes in
     * the header.
     */
    private void refreshResult() {

        LogUtil.d("onTextChanged->" + search);
        if (!list.isEmpty()) {
            list.clear();
        }
        mAdapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(search)) {
            if (mViewBinding.searchFoodSv.getVisibility() != View.VISIBLE && !historyList.isEmpty()) {
                mViewBinding.searchFoodSv.setVisibility(View.VISIBLE);
            }
            if (mViewBinding.searchFoodResultLv.getVisibility() != View.GONE) {
                mViewBinding.searchFoodResultLv.setVisibility(View.GONE);
            }

        } else {
            if (mViewBinding.searchFoodSv.getVisibility() != View.GONE) {
                mViewBinding.searchFoodSv.setVisibility(View.GONE);
            }

            if (mViewBinding.searchFoodResultLv.getVisibility() != View.VISIBLE) {
                mViewBinding.searchFoodResultLv.setVisibility(View.VISIBLE);
            }
            // The header echo doubles as a button that runs search (see ViewHolder).
            viewHolder.mSearchContentTv.setText("“" + search + "”");

        }
    }

    /**
     * Does nothing for a null or empty query. A term already in history is not added again, and a
     * new term is appended at the end.
     */
    private void search() {
        if (TextUtils.isEmpty(search)) {
            return;
        }

        KeyBoardUtils.closeKeybord(this);

        if (!historyList.contains(search)) {
            historyList.add(search);
            historyAdapter.notifyDataSetChanged();
            AppConfig.getInstance().setFoodHistoryData(historyList);
        }

        // A successful response replaces list. A null or empty response leaves it empty and still
        // sets the success state. A failure sets the error state, whose reload runs search again
        // with the same term.
        RequestHealthApi.searchSportOrFoodData(this, search, new BaseObserver<List<FoodListBean.ListBean>>() {
            @Override
            public void onSuccess(List<FoodListBean.ListBean> listBeans) {
                if (!list.isEmpty()) {
                    list.clear();
                }
                if (listBeans != null && !listBeans.isEmpty()) {
                    list.addAll(listBeans);
                }
                mAdapter.notifyDataSetChanged();
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    /**
     * Retries the last query. With an empty query this does nothing.
     */
    @Override
    public void onReload() {
        search();
    }

    /**
     * Popup state: bean is the tapped result, ke is the ruler value, and hotValue is derived from
     * both in the ruler listener.
     */
    private double ke;
    private double hotValue;
    private FoodListBean.ListBean bean;

    private void showPopup() {
        // Both values are reset for each opening, so confirming before the ruler moves is rejected
        // by the ke <= 0 check.
        ke = 0;
        hotValue = 0;//重置数据
        popupViewHolder.mNameTv.setText(bean.getName());
        popupViewHolder.mValueTv.setText("0");
        popupViewHolder.mHotTv.setText("0千卡");

        KeyBoardUtils.closeKeybord(this);
        PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
    }

    class PopupViewHolder {
        SimpleRulerView mRulerView;
        TextView mNameTv, mValueTv, mHotTv;

        PopupViewHolder(View popupView) {
            mNameTv = popupView.findViewById(R.id.food_add_popup_title_tv);
            mValueTv = popupView.findViewById(R.id.food_add_popup_value_tv);
            mHotTv = popupView.findViewById(R.id.food_add_popup_hot_tv);

            mRulerView = popupView.findViewById(R.id.food_add_popup_ruler_view);
            mRulerView.setOnValueChangeListener(new SimpleRulerView.OnValueChangeListener() {

                @Override
                public void onChange(SimpleRulerView view, int position, float value) {
                    ke = value;
                    // Recomputes the energy figure on every ruler change from the bean's value and
                    // the new amount, and refreshes both labels.
                    hotValue = BigDecimalUtil.mul(bean.getValue(), ke);
                    popupViewHolder.mValueTv.setText(ke + "");
                    popupViewHolder.mHotTv.setText(NumberUtil.formatByDecimal(hotValue) + "千卡");
                }
            });
            popupView.findViewById(R.id.food_add_popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    PopupManage.getInstance().dismiss(popupView);
                }
            });
            popupView.findViewById(R.id.food_add_popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    if (ke <= 0) {
                        ToastUtil.showShort("请选择食物质量");
                    } else {
                        PopupManage.getInstance().dismiss(popupView);
                        EventBus.getDefault().post(new FoodSearchEvent(bean, ke, hotValue));
                        FoodSearchActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Holds the results header. Its text shows the echoed query, and tapping the header layout
     * runs search with the current query.
     */
    class ViewHolder {
        TextView mSearchContentTv;

        ViewHolder(View headView) {
            mSearchContentTv = headView.findViewById(R.id.search_head_content_tv);
            headView.findViewById(R.id.search_head_content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search();
                }
            });
        }
    }
}
