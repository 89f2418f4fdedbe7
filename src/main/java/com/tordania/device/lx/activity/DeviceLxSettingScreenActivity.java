/*
 * Shows a device's watch-face pages as a vertical list where a tap selects or deselects a page and
 * a long-press drag reorders the pages. Every change is written back to the device through
 * LeXinDeviceManager. The list of pages is the same list object the adapter renders, so reordering
 * it moves the rows. The adapter's selList holds the selected pages. Loading a saved setting moves
 * the saved pages to the top and marks them selected. After each tap, and after each finished
 * drag, dragData rebuilds the selection in on-screen order and sends it, keyed by the device's MAC
 * address.
 */
package com.tordania.device.lx.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.device.databinding.ActivityDeviceLxSettingScreenBinding;
import com.tordania.device.lx.adapter.DeviceSettingScreenAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 乐心-表盘排序
 */
public class DeviceLxSettingScreenActivity extends BaseActivity<ActivityDeviceLxSettingScreenBinding> {

    /**
     * Its selList holds the selected pages. The full set of rows is in list.
     */
    private DeviceSettingScreenAdapter adapter;
    /**
     * The same object is handed to the adapter, so its order is the on-screen order and also the
     * order in which the selected pages are sent.
     */
    private List<PedometerSceenContent.PedometerPage> list;
    /**
     * Read from the "data" extra. Taps, drags and dragData all use its MAC address.
     */
    private DeviceBean device;
    /**
     * Holds the last loaded setting. dragData creates it if none was stored, then overwrites its
     * pages.
     */
    private PedometerSceenContent pedometerSceenContent;

    @Override
    protected ActivityDeviceLxSettingScreenBinding getViewBinding() {
        return ActivityDeviceLxSettingScreenBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // initData may replace this with the empty state when no device is passed.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Runs before the saved setting is applied, because the reordering below needs list and
        // adapter to exist.
        initRv();

        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if(device == null){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // The stored setting for this MAC address, or null if none is returned.
        pedometerSceenContent = (PedometerSceenContent) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerSceenContent.class);
        if(pedometerSceenContent != null){
            if(pedometerSceenContent.getPedometerPages() != null && !pedometerSceenContent.getPedometerPages().isEmpty()){
                List<PedometerSceenContent.PedometerPage> saved = pedometerSceenContent.getPedometerPages();
                // Going backwards and inserting each page at index 0 leaves the saved pages on top
                // in saved order. With saved [WEATHER, STEP], STEP moves first to give [STEP,
                // TIME, …], then WEATHER gives [WEATHER, STEP, TIME, …]. A saved page not in list
                // makes remove return false and is skipped.
                for(int i = saved.size() - 1; i >= 0; i --) {
                    if(list.remove(saved.get(i))) {
                        list.add(0, saved.get(i));
                    }
                }
                // The selection takes the saved list as is, including any page the loop skipped.
                adapter.setSelList(saved);
                // A full refresh, because several rows may have moved.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initRv() {

        // The default order of the eleven pages, used when nothing is saved.
        list = new ArrayList<>();
        list.add(PedometerSceenContent.PedometerPage.TIME);
        list.add(PedometerSceenContent.PedometerPage.STEP);
        list.add(PedometerSceenContent.PedometerPage.HEARTRATE);
        list.add(PedometerSceenContent.PedometerPage.RUNNING);
        list.add(PedometerSceenContent.PedometerPage.WALKING);
        list.add(PedometerSceenContent.PedometerPage.WEATHER);
        list.add(PedometerSceenContent.PedometerPage.CYCLING);
        list.add(PedometerSceenContent.PedometerPage.BATTERY);
        list.add(PedometerSceenContent.PedometerPage.CALORIE);
        list.add(PedometerSceenContent.PedometerPage.AliPay);
        list.add(PedometerSceenContent.PedometerPage.DISTANCE);
        // The adapter shares list by reference, so changes to list only show after a notify call.
        adapter = new DeviceSettingScreenAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.deviceSettingScreenRv.setLayoutManager(layoutManager);
        mViewBinding.deviceSettingScreenRv.setAdapter(adapter);
        mViewBinding.deviceSettingScreenRv.setNestedScrollingEnabled(false);
        // Dragging starts on long press; see isLongPressDragEnabled below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new RVItemTouchCallbackListener());
        itemTouchHelper.attachToRecyclerView(mViewBinding.deviceSettingScreenRv);

        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps do nothing unless the connection check for this MAC address passes.
                if(!LeXinDeviceManager.getInstance().checkDeviceConnState(DeviceLxSettingScreenActivity.this, device.getMacAddress())){
                    return;
                }
                // Toggles the page in the selection. dragData then puts the selection into
                // on-screen order.
                if(adapter.selList.contains(list.get(position))) {
                    adapter.selList.remove(list.get(position));
                }else{
                    adapter.selList.add(list.get(position));
                }
                dragData();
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
    public void leftOnClickListener(View view) {
        finish();
    }

    /**
     * Drags reorder list and the rows together. The device is only updated once the drag is
     * released, in clearView.
     */
    public class RVItemTouchCallbackListener extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;//拖拽的方向
            int swipeFlags = 0;//滑动的方向
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Not reached here, because initRv installs a vertical LinearLayoutManager.
            if (layoutManager instanceof GridLayoutManager) {
                //全方向、不相应滑动
                dragFlags = ItemTouchHelper.LEFT |
                        ItemTouchHelper.UP |
                        ItemTouchHelper.RIGHT |
                        ItemTouchHelper.DOWN;
                swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);//通过这个函数，即可将我们的拖拽方式、滑动方式进行参数整合
            } else if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    //水平方向、仅可左右拖拽，上下滑动
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    //垂直方向、仅可上下拖拽，左右滑动
                    dragFlags = ItemTouchHelper.UP  | ItemTouchHelper.DOWN;
                    swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            // Any other layout manager gets 0, which allows no drag at all.
            return 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // If the connection check fails, the step is refused and the row stays in place.
            boolean b = LeXinDeviceManager.getInstance().checkDeviceConnState(DeviceLxSettingScreenActivity.this, device.getMacAddress());
            if(!b){
                return false;
            }
            // list is the same list the adapter was built with, so swapping it keeps the rows and
            // the data in step. The item is moved, not swapped, so this holds when the target is
            // several slots away.
            list.add(target.getAdapterPosition(), list.remove(viewHolder.getAdapterPosition())); //交换数据
            // The same positions are reported to the adapter so the rows move without a full
            // rebind.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition()); //刷新数据
            // 返回true值，表示被拖动的ViewHolder已经移动到了目的位置。
            LogUtil.d("onMove srcPos->" + viewHolder.getAdapterPosition()+ ",targetPos->" + target.getAdapterPosition());
            return true;
        }

        /**
         * Left empty because swiping is disabled.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Called when a drag gesture ends. Sending here means one write per drag, not one per
            // step.
            super.clearView(recyclerView, viewHolder);
            LogUtil.d("clearView pos->" + viewHolder.getAdapterPosition());
            dragData();
        }

        /**
         * 是否支持拖拽
         */
        @Override
        public boolean isLongPressDragEnabled() {
            //支持长按拖动操作
            return true;
        }

        /**
         * 是否支持滑动
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            //不支持滑动
            return false;
        }
    }

    /**
     * Keeps only the selected pages, in on-screen order. With list [WEATHER, STEP, TIME, …] and
     * selList [TIME, WEATHER], the result is [WEATHER, TIME]. Items are compared by reference. The
     * break stops a page from being added twice, and selected pages that are not in list are
     * dropped.
     */
    public void dragData() {

        List<PedometerSceenContent.PedometerPage> list1 = new ArrayList<>();
        for(int i = 0; i < list.size(); i ++) {
            for(int j = 0; j < adapter.selList.size(); j ++) {
                if(list.get(i) == adapter.selList.get(j)) {
                    list1.add(adapter.selList.get(j));
                    break;
                }
            }
        }

        // The adapter's selection is replaced before the write, so the screen shows the new order
        // whatever the result.
        adapter.setSelList(list1);
        if (pedometerSceenContent == null) {
            pedometerSceenContent = new PedometerSceenContent();
        }
        pedometerSceenContent.setPedometerPages(list1);
        // The result is only logged. A failed write leaves the screen and pedometerSceenContent
        // already changed.
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), pedometerSceenContent, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("设置成功");
            }

            @Override
            public void onFailure() {
                LogUtil.d("设置失败");
            }
        });
    }
}
