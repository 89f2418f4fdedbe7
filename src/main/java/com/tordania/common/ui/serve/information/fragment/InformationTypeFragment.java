/*
 * Shows one information tab's items in a paged pull-to-refresh list. Setup builds the list and its
 * adapter, reads the tab from the fragment arguments under "data", and requests page 1. Refreshing
 * resets the page to 1 and loading more advances it. Each response either shows the empty state or
 * replaces the list (page 1) or appends to it (later pages), and it updates the list's load-more
 * and no-more flags. A failed later page steps the counter back. Tapping a row opens the detail
 * screen with that item.
 */
package com.tordania.common.ui.serve.information.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.databinding.FragmentInformationTypeBinding;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.serve.information.activity.InformationDetailActivity;
import com.tordania.common.ui.serve.information.adapter.InformationAdapter;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class InformationTypeFragment extends BaseFragment<FragmentInformationTypeBinding> {

    private List<InformationListBean.ItemsBean> mList;
    private InformationTabBean.ItemsBean tabBean;
    private InformationAdapter mAdapter;
    /**
     * The page number is 1-based. The list listener changes it before each request, and onFailure
     * undoes a failed advance.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected FragmentInformationTypeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentInformationTypeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // initLv must run first because the callback in loadData uses mList and mAdapter.
        initLv();
        // When the arguments hold no "data" entry, tabBean is null and loadData shows the empty
        // state without making a request.
        tabBean = (InformationTabBean.ItemsBean) getArguments().getSerializable("data");
        loadData();
    }

    private void loadData() {
        if (tabBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        RequestInformationApi.getInformationList(this, tabBean.getId(), page, pageSize, new LoadingProgressObserver<InformationListBean>(this) {
            @Override
            public void onSuccess(InformationListBean bean) {
                // Only an empty first page shows the empty state. An empty later page falls
                // through to success, adds nothing and sets no-more.
                if (page == 1 && (bean == null || (bean.getItems() == null || bean.getItems().isEmpty()))) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    // Old rows are cleared only once the first page has arrived, so a failed
                    // refresh keeps what was shown.
                    if (page == 1 && !mList.isEmpty()) {
                        mList.clear();
                    }
                    // Load-more is switched off only for a short first page, for example 12 items
                    // against a page size of 20. A short later page leaves it on and relies on the
                    // no-more flag.
                    if (page == 1 && bean.getItems().size() < pageSize) {
                        mViewBinding.informationXlv.setPullLoadEnable(false);
                    } else {
                        mViewBinding.informationXlv.setPullLoadEnable(true);
                    }
                    // Any response with fewer than pageSize items sets no-more, for example page 3
                    // returning 5 items.
                    if (bean == null || bean.getItems() == null || bean.getItems().size() < pageSize) {
                        mViewBinding.informationXlv.setNoMoreEnable(true);
                    } else {
                        mViewBinding.informationXlv.setNoMoreEnable(false);
                    }
                    if (bean != null && bean.getItems() != null)
                        mList.addAll(bean.getItems());
                    // The adapter holds this same mList, so notifying it is enough to show the
                    // added rows.
                    mAdapter.notifyDataSetChanged();
                    mViewBinding.informationXlv.stopRefresh();
                    mViewBinding.informationXlv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the list stays as it was, a failed later page is stepped back so it
                // is requested again, and the indicators stop.
                if (page > 1) {
                    page -= 1;
                }
                mViewBinding.informationXlv.stopRefresh();
                mViewBinding.informationXlv.stopLoadMore();
            }
        });
    }

    private void initLv() {
        // mList is handed to the adapter by reference. It must therefore be changed in place and
        // never reassigned.
        mList = new ArrayList<>();
        mAdapter = new InformationAdapter(getActivity(), mList);
        mViewBinding.informationXlv.setPullRefreshEnable(true);
        mViewBinding.informationXlv.setPullLoadEnable(true);
        mViewBinding.informationXlv.setAutoLoadEnable(true);
        mViewBinding.informationXlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If that request fails, onFailure steps
                // it back so the next load-more asks for the same page.
                page += 1;
                loadData();
            }
        });
        mViewBinding.informationXlv.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mViewBinding.informationXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("position->" + position);
                // The list view's header row shifts item positions by one
                ActivitySkipUtil.skip(getActivity(), InformationDetailActivity.class, mList.get(position - 1));
            }
        });
    }

    @Override
    public void onReload() {
        // A reload asks for whatever page is current and does not reset it to 1.
        loadData();
    }
}
