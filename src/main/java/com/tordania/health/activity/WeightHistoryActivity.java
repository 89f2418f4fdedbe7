/*
 * Lists the user's weight records grouped by date and lets the user open, swipe-delete or clear
 * them. loadData fetches the groups, and setData flattens them into one list in which each group
 * becomes a header row (viewType 1) carrying the date and average, followed by that group's
 * entries. Both the swipe-menu and tap handlers skip header rows, so only entries can be deleted
 * or opened in WeightDetailActivity. Deleting one entry or clearing all posts a WeightDeleteEvent
 * on EventBus after the server confirms.
 */
package com.tordania.health.activity;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.WeightHistoryBean;
import com.tordania.common.event.WeightDeleteEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.RemoveItemUtils;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.adapter.WeightHistoryAdapter;
import com.tordania.health.databinding.ActivityWeightHistoryBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description 历史记录
 */
public class WeightHistoryActivity extends BaseActivity<ActivityWeightHistoryBinding> {


    private WeightHistoryAdapter adapter;
    /**
     * Flat list mixing header rows and record rows, shared with the adapter; list-view positions
     * index straight into it.
     */
    private List<WeightHistoryBean.DetailListBean> list;

    @Override
    protected ActivityWeightHistoryBinding getViewBinding() {
        return ActivityWeightHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initSwip();
        loadData();

    }

    private void loadData() {
        RequestHealthApi.getWeightHistory(this, new BaseObserver<List<WeightHistoryBean>>() {
            @Override
            public void onSuccess(List<WeightHistoryBean> weightHistoryBean) {
                // A null or empty response shows the empty state instead of an empty list.
                if (weightHistoryBean == null || weightHistoryBean.isEmpty()) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                }
                setData(weightHistoryBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }


        });

    }

    private void setData(List<WeightHistoryBean> data) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // Cleared in place so the adapter keeps the same list object.
        if (!list.isEmpty()) {
            list.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            // Groups with no entries are skipped entirely, so no header appears without records
            // under it. For example, groups with 2, 0 and 3 entries give 1+2 and 1+3 rows, 7 in
            // all.
            if (data.get(i).getDetailList()==null||data.get(i).getDetailList().isEmpty()) {
                continue;
            }
            WeightHistoryBean.DetailListBean bean = new WeightHistoryBean.DetailListBean();
            // viewType 1 marks a synthetic header that holds only the average and date.
            bean.setViewType(1);
            bean.setAvg(data.get(i).getAvgWeight());
            bean.setDate(data.get(i).getDate());
            list.add(bean);
            list.addAll(data.get(i).getDetailList());
        }
        adapter.notifyDataSetChanged();
    }

    private void initSwip() {

        list = new ArrayList<>();
        adapter = new WeightHistoryAdapter(list, this);
        mViewBinding.lv.setAdapter(adapter);

        mViewBinding.lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu creator gives every row a delete item, so header rows are filtered here
                // by returning true without sending a request.
                if (list.get(position).getViewType() == 1) {
                    return true;
                }
                deleteWeight(position);
                return true;
            }
        });
        mViewBinding.lv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row's swipe menu gets one red "删除" item, 90dp wide, with white 14-size
                // text.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        WeightHistoryActivity.this);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff4747)));

                // add to menu
                menu.addMenuItem(openItem);
            }
        });
        mViewBinding.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries open the detail screen with type 1, which makes WeightDetailActivity
                // read "data" as a DetailListBean.
                if (list.get(position).getViewType() == 1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("data", (Serializable) list.get(position));
                ActivitySkipUtil.skip(WeightHistoryActivity.this, WeightDetailActivity.class, bundle);
            }
        });
    }

    private void deleteWeight(int position) {
        showDialog();
        // The row's weight id is read when the request is sent; the row is removed only after the
        // server reports success.
        RequestHealthApi.deleteWeight(this, list.get(position).getWeightId(), new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Removal goes through RemoveItemUtils with the list view, adapter and backing
                // list together. On failure the row stays and "删除失败" is shown.
                RemoveItemUtils.removeListItem(mViewBinding.lv, adapter, list, position);
                EventBus.getDefault().post(new WeightDeleteEvent());

            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialogWithFailure("删除失败");
            }


        });

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }


    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        // Clearing asks for confirmation first; only the OK button calls clearWeight.
        new CommonDialog.Build(this)
                .setDefaultContent("您确定清空历史记录吗？")
                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        clearWeight();

                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void clearWeight() {
        showDialog();
        RequestHealthApi.clearWeight(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // On success the screen switches straight to the empty state without reloading.
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                EventBus.getDefault().post(new WeightDeleteEvent());
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialogWithFailure("删除失败");
            }


        });
    }

    @Override
    public void onReload() {
        // A retry after an error fetches the whole history again.
        super.onReload();
        loadData();
    }
}
