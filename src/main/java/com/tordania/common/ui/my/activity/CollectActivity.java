/*
 * Lists the current user's collected information items in a swipe list with pull to refresh,
 * automatic load-more, swipe-to-delete and tap to open the detail screen. The page field is
 * shared: the refresh and load-more listeners set it and then call loadData, which requests that
 * page, and its callbacks decide from the same field whether to replace or append. Deleting first
 * asks the server and removes the row only on success. initData runs initLv before loadData
 * because loadData's callbacks write into mList and the adapter that initLv creates.
 */
package com.tordania.common.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.databinding.ActivityCollectBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.serve.information.activity.InformationDetailActivity;
import com.tordania.common.ui.serve.information.adapter.InformationAdapter;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.RemoveItemUtils;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.common.widget.xlistview.XSwipeListView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<ActivityCollectBinding> {

    /**
     * One-based page number: refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Also the end-of-data threshold: any page returning fewer than 20 items is taken as the last.
     */
    private int pageSize = 20;
    /**
     * Backing list for the adapter; it is created in initLv, so nothing may touch it before initLv
     * runs.
     */
    private List<InformationListBean.ItemsBean> mList;
    private InformationAdapter adapter;
    @Override
    protected ActivityCollectBinding getViewBinding() {
        return ActivityCollectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initLv();
        loadData();
    }

    private void loadData() {
        RequestInformationApi.getInformationCollectList(this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                page, pageSize, new LoadingProgressObserver<InformationListBean>(CollectActivity.this) {
                    @Override
                    public void onSuccess(InformationListBean data) {
                        // An empty or missing first page clears the list, sets state 2 and stops.
                        if (page == 1 && (data == null || data.getItems()==null || data.getItems().isEmpty())) {
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            mViewBinding.collectLv.stopRefresh();
                            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                            return;
                        }
                        // A later page with no data marks the end and stops load-more, but page
                        // keeps its raised value.
                        if (data == null || data.getItems() == null) {
                            mViewBinding.collectLv.setNoMoreEnable(true);
                            mViewBinding.collectLv.stopLoadMore();
                            return;
                        }
                        // A refresh replaces the list instead of appending to the old rows.
                        if (page == 1 && !mList.isEmpty()) {
                            mList.clear();
                        }
                        // A first page with fewer than 20 items, say 12, turns pull load off. On
                        // later pages pull load stays on even when short: page 2 with 5 items
                        // leaves it on and only sets no-more below.
                        if (page == 1 && data.getItems().size() < pageSize) {
                            mViewBinding.collectLv.setPullLoadEnable(false);
                        } else {
                            mViewBinding.collectLv.setPullLoadEnable(true);
                        }
                        // Any short page, including an empty non-null one on a later page, marks
                        // no more data; a full page of 20 clears that mark.
                        if (data.getItems().size() < pageSize) {
                            mViewBinding.collectLv.setNoMoreEnable(true);
                        } else {
                            mViewBinding.collectLv.setNoMoreEnable(false);
                        }
                        mList.addAll(data.getItems());
                        adapter.notifyDataSetChanged();
                        mViewBinding.collectLv.stopRefresh();
                        mViewBinding.collectLv.stopLoadMore();
                        // The frame leaves the loading or empty state only here, on data that
                        // reached the list.
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                        // A failure stops the indicators and steps a load-more page back. The list
                        // and the frame state stay as they were.
                        if (page > 1) {
                            page--;
                        }
                        mViewBinding.collectLv.stopRefresh();
                        mViewBinding.collectLv.stopLoadMore();
                    }
                });
    }

    /**
     * Configures the list once: adapter, refresh and load-more switches, the swipe delete button,
     * and the listeners that drive page and loadData.
     */
    private void initLv(){
        mList = new ArrayList<>();
        adapter = new InformationAdapter(this, mList);
        mViewBinding.collectLv.setAdapter(adapter);
        mViewBinding.collectLv.setPullLoadEnable(true);
        mViewBinding.collectLv.setPullRefreshEnable(true);
        // Auto load lets reaching the bottom trigger onLoadMore without a pull gesture.
        mViewBinding.collectLv.setAutoLoadEnable(true);
        //添加菜单
        mViewBinding.collectLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(CollectActivity.this);
                // set item background
                openItem.setBackground(R.color.red_ff4747);
                // set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(openItem);
            }
        });
        mViewBinding.collectLv.setXListViewListener(new XSwipeListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback clear mList before adding the fresh
                // first page.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so loadData asks for the next page; onFailure undoes
                // this if the request fails.
                page++;
                loadData();
            }
        });

        mViewBinding.collectLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position is used directly as an mList index in deleteCollect, unlike the
                // item click below.
                deleteCollect(position);
                return false;
            }
        });
        mViewBinding.collectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the list position, so list position 1 maps to mList index
                // 0.
                ActivitySkipUtil.skip(CollectActivity.this, InformationDetailActivity.class, mList.get(position - 1));
            }
        });

    }

    /**
     * Asks the server to drop the collected item at this index, using the current user's id and
     * the item's id. On success the row is removed through RemoveItemUtils; on failure nothing
     * changes and the row stays.
     */
    private void deleteCollect(int position) {
        RequestInformationApi.deleteCollect(this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                mList.get(position).getId(), new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        RemoveItemUtils.removeListItem2(mViewBinding.collectLv, adapter, mList, position);
                        // Emptiness is tested 500 ms after the removal call rather than at once;
                        // if the last row went, the frame switches to the empty state.
                        baseFrameLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mList.isEmpty()){
                                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                                }
                            }
                        },500);
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {

                    }
                });
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }
}
