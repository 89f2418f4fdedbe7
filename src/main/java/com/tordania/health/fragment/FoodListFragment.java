/*
 * Shows one food category as a pull-to-refresh list inside FoodAddActivity, either paging entries
 * from the server by category id or building them from a serialized tab of frequent options.
 * initData builds the list view first, then reads the arguments to pick one of the two sources.
 * The list field is the adapter's backing data, so both loaders change it in place and then notify
 * the adapter. The page field holds the last requested page, and tapping a row hands that entry to
 * the activity's popup.
 */
package com.tordania.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.FoodListBean;
import com.tordania.common.bean.FoodTabBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.xlistview.XListView;
import com.tordania.health.R;
import com.tordania.health.activity.FoodAddActivity;
import com.tordania.health.activity.FoodSearchActivity;
import com.tordania.health.adapter.FoodListAdapter;
import com.tordania.health.databinding.FragmentFoodListBinding;

import java.util.ArrayList;
import java.util.List;

public class FoodListFragment extends BaseFragment<FragmentFoodListBinding> {

    private List<FoodListBean.ListBean> list;
    private int page = 1;
    private int pageSize = 20;
    private FoodListAdapter adapter;
    private long id;
    private FoodAddActivity activity;
    private FoodTabBean tabBean;

    @Override
    protected FragmentFoodListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFoodListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The cast assumes the host is a FoodAddActivity; any other host throws ClassCastException
        // here.
        activity = (FoodAddActivity) getActivity();
        // Must run before loadData or convertData, since both use list and adapter, which it
        // creates.
        initLv();
        Bundle b = getArguments();
        if (b == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        // Bundle.getLong returns 0 when "id" is absent.
        id = b.getLong("id");

        tabBean = (FoodTabBean) b.getSerializable("data");

        //其他食物，从服务器加载
        if (tabBean == null) {
            loadData();
        } else { //常用食物
            convertData();
        }
    }

    private void loadData() {
        RequestHealthApi.getSportOrFoodList(this, String.valueOf(id), page, pageSize, new BaseObserver<FoodListBean>() {
            @Override
            public void onSuccess(FoodListBean obj) {
                // Only an empty first page shows the empty state; an empty later page falls
                // through and just disables loading more.
                if (page == 1 && (obj == null ||
                        obj.getList() == null ||
                        obj.getList().isEmpty())) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                }

                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

                if (page == 1 && obj.getList().size() < pageSize) {
                    mViewBinding.xlv.setNoMoreEnable(true);
                } else {
                    mViewBinding.xlv.setNoMoreEnable(false);
                }

                // This check runs after the one above and sets the final flag: any short page,
                // e.g. 12 items when pageSize is 20, stops further loading.
                if (obj == null || obj.getList() == null || obj.getList().isEmpty() || obj.getList().size() < pageSize) {
                    mViewBinding.xlv.setNoMoreEnable(true);
                } else {
                    mViewBinding.xlv.setNoMoreEnable(false);
                }

                // Clearing happens only after page 1 arrives, so a refresh keeps the old rows on
                // screen until new data replaces them.
                if (page == 1 && !list.isEmpty()) {
                    list.clear();
                }

                if (obj != null && obj.getList() != null) {
                    list.addAll(obj.getList());
                }

                adapter.notifyDataSetChanged();
                mViewBinding.xlv.stopRefresh();
                mViewBinding.xlv.stopLoadMore();
            }

            @Override
            public void onFailure(int status, String error) {
                // A failed first page shows the error state. A failed later page steps page back,
                // so if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                if (page == 1) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                } else {
                    page--;
                }

                mViewBinding.xlv.stopRefresh();
                mViewBinding.xlv.stopLoadMore();
            }
        });
    }

    /**
     * Copies the id, name and value of each frequent option into a new list entry. Clearing first
     * stops a refresh from duplicating rows, and load-more is disabled because every entry is
     * already local.
     */
    private void convertData() {
        if (!list.isEmpty()) {
            list.clear();
        }

        for (int i = 0; i < tabBean.getFrequentlyOptions().size(); i++) {
            FoodListBean.ListBean b = new FoodListBean.ListBean();
            b.setId(tabBean.getFrequentlyOptions().get(i).getId());
            b.setName(tabBean.getFrequentlyOptions().get(i).getName());
            b.setValue(tabBean.getFrequentlyOptions().get(i).getValue());
            list.add(b);
        }

        mViewBinding.xlv.setNoMoreEnable(true);
        mViewBinding.xlv.stopRefresh();
        adapter.notifyDataSetChanged();
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }


    @Override
    protected void setListener() {

    }

    private void initLv() {
        // The adapter keeps this same list instance, so list must not be reassigned elsewhere or
        // the adapter would show stale data.
        list = new ArrayList<>();
        adapter = new FoodListAdapter(getContext(), list);
        mViewBinding.xlv.setPullLoadEnable(true);
        mViewBinding.xlv.setAdapter(adapter);
        mViewBinding.xlv.setPullRefreshEnable(true);
        mViewBinding.xlv.addHeaderView(getHeadView(), null, false);
        mViewBinding.xlv.setPullLoadEnable(true);
        mViewBinding.xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The frequent tab has no server source, so a refresh rebuilds it from tabBean
                // instead.
                if (tabBean != null) {
                    convertData();
                    return;
                }
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; onFailure rolls it back if the load fails.
                page++;
                loadData();
            }
        });

        mViewBinding.xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts header rows ahead of the data, including the search header, so
                // two is subtracted to index list.
                activity.showPopup(list.get(position - 2));
            }
        });
    }


    /**
     * Builds the search header row; tapping its search area opens FoodSearchActivity.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.food_serach_view, null);
        view.findViewById(R.id.food_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySkipUtil.skip(activity, FoodSearchActivity.class);
            }
        });
        return view;
    }
}
