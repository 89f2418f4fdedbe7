/*
 * Shows a sport screen with a swipe-menu list and a dropdown popup that leads to the add and
 * history screens. initData builds the popup once and keeps its view in popupView, then fills the
 * list. The right actionbar button later shows that same popup view, so it relies on initData
 * having run first. The list holds twenty placeholder strings below a non-selectable header view.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.R;
import com.tordania.health.adapter.SportAdapter;
import com.tordania.health.databinding.ActivitySportBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/sport")
public class SportActivity extends BaseActivity<ActivitySportBinding> {

    /**
     * Backing data for SportAdapter, filled only with twenty empty strings in initSwip.
     */
    private List<String> list;
    private SportAdapter adapter;
    private View popupView;

    @Override
    protected ActivitySportBinding getViewBinding() {
        return ActivitySportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Marks the base frame as loaded right away, since nothing on this screen is fetched
        // before the content shows.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The popup is created once here with wrap-content size and a mask. rightOnClickListener
        // only shows the view stored by getPopupView, so this call must come before any right
        // actionbar tap.
        PopupManage.getInstance().createPopup(getPopupView(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).setMask(true);

        initSwip();
    }

    private void initSwip() {
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("");
        }

        adapter = new SportAdapter(list, this);

        mViewBinding.lv.setAdapter(adapter);

        // The header is added with selectable set to false, so clicks on it are not treated as
        // item selection.
        mViewBinding.lv.addHeaderView(getHeadView(), null, false);

        mViewBinding.lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Every menu item tap, whatever its position or index, just closes the open swipe
                // menu.
                mViewBinding.lv.smoothCloseMenu();
                return true;
            }
        });

        mViewBinding.lv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row's menu gets one item: a white title at size 14, a width read from
                // dp_90, and a red background.
                SwipeMenuItem item = new SwipeMenuItem(SportActivity.this);
                item.setTitleColor(getResources().getColor(R.color.white));
                item.setTitle("删除");
                item.setTitleSize(14);
                item.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                item.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff4747)));
                menu.addMenuItem(item);
            }
        });
    }

    private View getHeadView(){
        return LayoutInflater.from(this).inflate(R.layout.sport_head_view,null);
    }

    private View getPopupView() {
        // Storing the view in the field matters: the click handlers below and rightOnClickListener
        // dismiss and show this exact instance.
        popupView = LayoutInflater.from(this).inflate(R.layout.weight_menu_popup_view, null);
        popupView.findViewById(R.id.weight_popup_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup before navigating, so it is not left open on
                // return to this screen.
                PopupManage.getInstance().dismiss(popupView);
                ActivitySkipUtil.skip(SportActivity.this, SportAddActivity.class);
            }
        });

        popupView.findViewById(R.id.weight_popup_history_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupView);
                ActivitySkipUtil.skip(SportActivity.this, SportHistoryActivity.class);
            }
        });
        return popupView;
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
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        // Shows the popup built in initData below the actionbar, aligned right, with zero offsets.
        PopupManage.getInstance().showAsDropDown(mViewBinding.actionbar, popupView, 0, 0, Gravity.RIGHT);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
