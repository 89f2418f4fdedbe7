/*
 * Shows today's water intake against a daily goal and lets the user log one cup or change the goal
 * and the cup size. initData builds the list with its header (which creates the header view
 * holder), then the bottom picker popup, then fetches the goal. The goal request chains into
 * today's records, so the remaining amount is computed with a known target. The requests and save
 * actions share target, cupWater and countWater, and each successful change rewrites the header
 * texts and the cup progress. One popup serves both settings, and popupType decides which value
 * the picked number replaces.
 */
package com.tordania.health.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.bean.WaterTargetBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.CupProgressView;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.activity.WaterActivity;
import com.tordania.health.activity.WaterHistoryActivity;
import com.tordania.health.adapter.WaterAdapter;
import com.tordania.health.databinding.FragmentHealthWaterBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WaterFragment extends BaseFragment<FragmentHealthWaterBinding> {

    private int cupWater;
    private int target;
    private PopupViewHolder holder;
    private ViewHolder viewHolder;
    private View popupView;
    /**
     * -1 means today's records have not loaded yet; the history action in setListener checks this
     * before opening.
     */
    private int countWater = -1;
    /**
     * Set by the header click handlers before the popup opens, and read by the popup's confirm
     * button.
     */
    private int popupType; // 1目标 2水杯容量

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<WaterOneDayBean> list;
    private WaterAdapter adapter;

    @Override
    protected FragmentHealthWaterBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHealthWaterBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // initList must run first because adding the header creates viewHolder, which loadTarget's
        // callback writes to. The header click listeners use holder, which getPopupView creates
        // below before any click can happen.
        initList();
        PopupManage.getInstance().createPopup(getPopupView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView)
                .setMask(true);
        loadTarget(true);
    }

    /**
     * Fetches the goal and the cup capacity. With loadData true, success chains into today's
     * records, and that request then sets the frame state; otherwise this callback sets it
     * directly.
     */
    private void loadTarget(boolean loadData) {
        RequestHealthApi.getWaterTarget(this, new BaseObserver<WaterTargetBean>() {
            @Override
            public void onSuccess(WaterTargetBean bean) {
                cupWater = bean.getGlassCapacity();
                target = bean.getTarget();
                // The cup's full mark equals the goal, so progress is drawn as a share of it.
                viewHolder.mCupView.setMaxProgress(target);
                viewHolder.mTargetValueTv.setText(target + "ml");
                viewHolder.mMaxValueTv.setText(cupWater + "ml");
                if (loadData) {
                    loadData();
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void loadData() {
        String currentDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        RequestHealthApi.getOneDayWaterData(this, currentDate, new BaseObserver<List<WaterOneDayBean>>() {

            @Override
            public void onSuccess(List<WaterOneDayBean> list) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                // Reuses the adapter's list instead of replacing it; a null response leaves it
                // empty, so the total becomes 0.
                if (!WaterFragment.this.list.isEmpty()) {
                    WaterFragment.this.list.clear();
                }
                if (list != null)
                    WaterFragment.this.list.addAll(list);
                // Summed fresh on every load, replacing the -1 sentinel.
                countWater = 0;
                for (int i = 0; i < WaterFragment.this.list.size(); i++)
                    countWater += WaterFragment.this.list.get(i).getCapacity();
                viewHolder.mCupView.setProgress(countWater);
                // a is the amount still missing. With target 2000, countWater 700 and cupWater
                // 300, a is 1300, and integer division gives 4 cups plus the 1300ml total. A zero
                // cup size falls back to millilitres only, avoiding division by zero. An a at or
                // below zero shows the goal-reached message.
                int a = target - countWater;
                viewHolder.mAgainValueTv.setText(a <= 0 ? "已经完成饮水目标了！" : cupWater > 0 ? "再喝" + a / cupWater + "杯（" + a + "ml）" : "再喝" + a + "ml");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    /**
     * Binds the list header: both setting rows open the shared popup with their own type and
     * title, and the add image logs one cup.
     */
    class ViewHolder {
        TextView mAgainValueTv;
        CupProgressView mCupView;
        TextView mTargetValueTv;
        TextView mMaxValueTv;

        ViewHolder(View view) {
            mAgainValueTv = view.findViewById(R.id.again_drink_water_value_tv);
            mCupView = view.findViewById(R.id.cup_view);
            mTargetValueTv = view.findViewById(R.id.water_target_value_tv);
            mMaxValueTv = view.findViewById(R.id.water_max_value_tv);
            view.findViewById(R.id.water_target_value_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupType = 1;
                    holder.mHealthWaterPopupTitleTv.setText("饮水目标");
                    PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView,
                            Gravity.BOTTOM);
                }
            });
            view.findViewById(R.id.water_max_value_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupType = 2;
                    holder.mHealthWaterPopupTitleTv.setText("水杯容量");
                    PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView,
                            Gravity.BOTTOM);
                }
            });
            view.findViewById(R.id.water_add_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addWater();
                }
            });
        }
    }

    class PopupViewHolder {
        TextView mHealthWaterPopupTitleTv; // 目标，还是杯子
        WheelPicker mHealthWaterPopupPicker;

        PopupViewHolder(View view) {
            mHealthWaterPopupTitleTv = view.findViewById(R.id.health_water_popup_title_tv); // 目标，还是杯子
            mHealthWaterPopupPicker = view.findViewById(R.id.health_water_popup_picker);
            view.findViewById(R.id.health_water_popup_cancel_tv).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupManage.getInstance().dismiss(popupView);
                        }
                    });
            view.findViewById(R.id.health_water_popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                    // Picker entries look like "300ml", so stripping the suffix gives the integer.
                    // This local target shadows the field, which is why the capacity branch
                    // reaches the field through WaterFragment.this.
                    int target = Integer.parseInt(((String) mHealthWaterPopupPicker.getData().get(mHealthWaterPopupPicker.getCurrentItemPosition())).replace("ml", ""));
                    // Only the chosen setting changes; the other is sent with its current value,
                    // because saveTarget posts both.
                    if (popupType == 1) {
                        // 目标
                        saveTarget(target, cupWater);
                    } else {
                        // 容量
                        saveTarget(WaterFragment.this.target, target);
                    }
                }
            });
        }
    }

    /**
     * Creates the list and adapter over the shared list and gives each row a red delete swipe
     * item; its click handler only closes the menu and returns false.
     */
    private void initList() {
        list = new ArrayList<>();
        adapter = new WaterAdapter(list, getContext());
        mViewBinding.swipLv.setAdapter(adapter);
        // The header is added as non-selectable.
        mViewBinding.swipLv.addHeaderView(getHeadView(), null, false);
        mViewBinding.swipLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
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
                mViewBinding.swipLv.smoothCloseMenu();
                return false;
            }
        });
    }

    private View getHeadView() {
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.water_head_view, null);
        viewHolder = new ViewHolder(headview);
        return headview;
    }

    @Override
    protected void setListener() {
        ((WaterActivity) getActivity()).setListener(new WaterActivity.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Opens history only after today's data has loaded, passing the current goal.
                if (countWater > -1)
                    ActivitySkipUtil.skip(getContext(), WaterHistoryActivity.class, target);
            }
        });
    }

    private View getPopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.health_water_popup_view, null);
        holder = new PopupViewHolder(popupView);
        List<String> valueString = new ArrayList<String>();
        // Thirty options from 0ml to 2900ml in steps of 100ml.
        for (int i = 0; i < 3000; i += 100)
            valueString.add(i + "ml");
        holder.mHealthWaterPopupPicker.setData(valueString);
        return popupView;
    }

    private void addWater() {
        // Posts one cup of the current capacity. On success it broadcasts a refresh event and
        // reloads today's list, so the total and the remaining text update.
        showDialog();
        RequestHealthApi.postWater(this, cupWater, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                EventBus.getDefault().post(new HealthDateRefreshEvent(12));
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialogWithFailure("添加失败");
            }
        });
    }

    /**
     * Sends both values, and the fields and header texts change only after the server accepts, so
     * a failure keeps the old settings. The list is not reloaded; the remaining text is recomputed
     * from the stored countWater with the same rules as loadData.
     */
    private void saveTarget(int targetValue, int cupWater) {
        showDialog();
        RequestHealthApi.saveWaterTarget(this, targetValue, cupWater , new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                target = targetValue;
                WaterFragment.this.cupWater = cupWater;
                viewHolder.mMaxValueTv.setText(cupWater + "ml");
                viewHolder.mTargetValueTv.setText(target + "ml");
                viewHolder.mCupView.setMaxProgress(target);
                int a = target - countWater;
                viewHolder.mAgainValueTv.setText(a <= 0 ? "已经完成饮水目标了！" : cupWater > 0 ? "再喝" + a / cupWater + "杯（" + a + "ml）" : "再喝" + a + "ml");
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        // A retry restarts the full chain: goal first, then today's records.
        loadTarget(true);
    }
}
