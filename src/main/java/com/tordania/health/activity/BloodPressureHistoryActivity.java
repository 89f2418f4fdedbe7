/*
 * Loads the blood pressure history from the health API and flattens it into one list in which each
 * day becomes a header row (type 1, holding that day's averages) followed by its readings (type 2,
 * each with an id, high and low values and a time). The list and adapter are built once in
 * initSwip, which has to run before loadData because setData fills that same list in place and
 * then notifies the adapter. Swiping a reading offers a delete action that removes it on the
 * server by id and then drops the row, while header rows ignore the action. The action bar's right
 * button asks for confirmation and then clears all history on the server. Load errors show the
 * frame's error state, and onReload retries.
 */
package com.tordania.health.activity;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.BpHistoryBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.util.RemoveItemUtils;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.adapter.BloodPresureAdapter;
import com.tordania.health.databinding.ActivityBloodPressureHistoryBinding;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryActivity extends BaseActivity<ActivityBloodPressureHistoryBinding> {

    /**
     * Adapter built over the same list instance, so rows change only by mutating list in place.
     */
    private BloodPresureAdapter adapter;
    /**
     * Flattened rows in display order, so a list position is also the adapter position.
     */
    private List<BpHistoryBean.Bp> list;

    @Override
    protected ActivityBloodPressureHistoryBinding getViewBinding() {
        return ActivityBloodPressureHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Order matters: initSwip creates list and adapter, which setData relies on when the
        // response arrives.
        initSwip();
        loadData();
    }

    private void loadData() {
        RequestHealthApi.getBpHistoryData(this,new LoadingProgressObserver<BpHistoryBean>(this) {
            @Override
            public void onSuccess(BpHistoryBean bean) {
                setData(bean);
            }
            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void setData(BpHistoryBean bean) {
        // A null bean or a null or empty day list shows the empty state and leaves any rows
        // already in list as they were.
        if(bean==null||bean.getList()==null||bean.getList().isEmpty()){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // Rebuilt from scratch on each load, so a reload does not append duplicate rows.
        if(!list.isEmpty()){
            list.clear();
        }
        for(int i=0;i<bean.getList().size();i++){
            BpHistoryBean.ListBean bean1 = bean.getList().get(i);
            // Days with no readings are skipped, so no header appears without rows; e.g. day A
            // with 3 readings and day B with none gives 4 rows: A's header and its 3 readings.
            if(bean1==null||bean1.getDetailList()==null||bean1.getDetailList().isEmpty()){
                continue;
            }
            BpHistoryBean.Bp bp = new BpHistoryBean.Bp();
            bp.setDate(bean1.getRecordDate());
            bp.setType(1);
            bp.setAvgHighBp(bean1.getAvgSbp());
            bp.setAvgLowBp(bean1.getAvgDbp());
            list.add(bp);
            for(int i1=0;i1<bean1.getDetailList().size();i1++){
                BpHistoryBean.ListBean.DetailListBean bean2 = bean1.getDetailList().get(i1);
                BpHistoryBean.Bp bp1 = new BpHistoryBean.Bp();
                bp1.setId(bean2.getId());
                bp1.setHighBp(bean2.getSbp());
                bp1.setType(2);
                bp1.setLowBp(bean2.getDbp());
                bp1.setTime(bean2.getRecordTime());
                list.add(bp1);
            }
        }
        // The adapter is notified once, after the whole list has been rebuilt.
        adapter.notifyDataSetChanged();
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }


    private void initSwip() {
        list = new ArrayList<>();
        adapter = new BloodPresureAdapter(list,this);
        mViewBinding.swipLv.setAdapter(adapter);
        mViewBinding.swipLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(BloodPressureHistoryActivity.this);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff4747)));
                menu.addMenuItem(deleteItem);
            }
        });
        mViewBinding.swipLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes the flattened list, so it can land on a header as well as on a
                // reading.
                BpHistoryBean.Bp bp=list.get(position);
                // Header rows carry no reading id, so only type 2 rows reach delete.
                if (bp.getType() == 1) {
                    return false;
                }
                // The position captured at swipe time is the one removed once the server confirms.
                delete(position,bp.getId());
                return false;
            }
        });
    }

    private void delete(int position, long id) {
        showDialog("删除中..");
        RequestHealthApi.deleteBp(this,id,new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                RemoveItemUtils.removeListItem(mViewBinding.swipLv,adapter,list,position);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the row stays in the list.
                dismissDialogWithFailure("删除失败");
            }
        });
    }

    @Override
    protected void initView() {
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    @Override
    public void rightOnClickListener(View view) {
        // Only the OK button leads to clear; cancel just closes the dialog.
        new CommonDialog.Build(this).setDefaultContent("您确定清空历史记录吗？").setOnClickListener(new CommonDialog.Build.OnClickListener() {
            @Override
            public void onOkClickListener(DialogInterface dialog) {
                dialog.dismiss();
                clear();
            }

            @Override
            public void onCancelClickListener(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void clear() {
        showDialog("清空中..");
        RequestHealthApi.clearBp(this,new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // On success the frame switches to the empty state without fetching the list
                // again.
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialogWithFailure("清空失败");
            }
        });
    }
}
