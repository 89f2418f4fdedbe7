/*
 * Hosts three report fragments behind three tab views and swaps between them in a single content
 * container. initData creates all three fragments and adds only the first, builds a hint popup,
 * and then, when the intent's "index" extra is 1 or 2, selects that tab by calling onClick
 * directly. Each tab click restyles the three tab backgrounds and calls refreshFragment, which
 * adds the chosen fragment if needed, shows it, and hides the others. showPop fills the popup and
 * places it under a given view. On destroy the activity deletes every file in the screenshots
 * directory.
 */
package com.tordania.device.xhx.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.constant.Constants;
import com.tordania.common.util.FileUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityXhxReportBinding;
import com.tordania.device.xhx.fragment.MOReportFragment;
import com.tordania.device.xhx.fragment.SleepReportFragment;
import com.tordania.device.xhx.fragment.SpeedReportFragment;

import java.util.ArrayList;
import java.util.List;

public class XhxReportActivity extends BaseActivity<ActivityXhxReportBinding> implements View.OnClickListener {

    /**
     * Tab to open on start: 0 or any value other than 1 or 2 leaves the first fragment showing.
     */
    private int index;
    private ViewHolder viewHolder;
    private FragmentManager manager;
    /**
     * List positions 0, 1 and 2 match the overview, sleep and speed tabs that onClick passes to
     * refreshFragment.
     */
    private List<Fragment> fragments;
    private View popupView;

    @Override
    protected ActivityXhxReportBinding getViewBinding() {
        return ActivityXhxReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must run before the index check, because onClick reaches refreshFragment, which needs
        // manager and fragments to be set.
        initFragment();
        initPop();
        index = getIntent().getIntExtra("index", 0);
        if (index == 1) {
            // Triggers the tab handler in code, so a start index of 1 restyles the tabs exactly as
            // a tap on the sleep tab would.
            onClick(mViewBinding.ringSleepReportTv);
        } else if (index == 2) {
            onClick(mViewBinding.ringSpeedReportTv);
        }
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new MOReportFragment());
        fragments.add(new SleepReportFragment());
        fragments.add(new SpeedReportFragment());
        // Only the first fragment is added here; the other two are added lazily by refreshFragment
        // the first time their tab is chosen.
        manager.beginTransaction().add(R.id.content_layout, fragments.get(0)).commit();
    }

    private void initPop() {
        popupView = LayoutInflater.from(this).inflate(R.layout.xhx_report_hint_pop_view, null);
        viewHolder = new ViewHolder(popupView);
        // PopupManage keeps the popup keyed by this view, and later dismiss, getPopupWindow and
        // showAtLocation calls look it up by the same view.
        PopupManage.getInstance().createPopup(popupView);
    }

    /**
     * All changes go into one transaction. For example, refreshFragment(2) on first use hides
     * fragments 0 and 1 and adds fragment 2, which is visible without a show call; later calls
     * only show or hide it.
     */
    private void refreshFragment(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                if (!fragments.get(i).isAdded()) {
                    transaction.add(R.id.content_layout, fragments.get(i));
                }
                if (fragments.get(i).isHidden()) {
                    transaction.show(fragments.get(i));
                }
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.ringMonitorOverviewTv.setOnClickListener(this);
        mViewBinding.ringSleepReportTv.setOnClickListener(this);
        mViewBinding.ringSpeedReportTv.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch gives the chosen tab the normal background, the other two the no-normal
        // background, and then switches the fragment by tab position.
        if (id == R.id.ring_monitor_overview_tv) {
            mViewBinding.ringMonitorOverviewTv.setBackgroundResource(R.drawable.xhx_tab_normal_bg);
            mViewBinding.ringSleepReportTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            mViewBinding.ringSpeedReportTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            refreshFragment(0);
        } else if (id == R.id.ring_sleep_report_tv) {
            mViewBinding.ringMonitorOverviewTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            mViewBinding.ringSleepReportTv.setBackgroundResource(R.drawable.xhx_tab_normal_bg);
            mViewBinding.ringSpeedReportTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            refreshFragment(1);
        } else if (id == R.id.ring_speed_report_tv) {
            mViewBinding.ringMonitorOverviewTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            mViewBinding.ringSleepReportTv.setBackgroundResource(R.drawable.xhx_tab_no_normal_bg);
            mViewBinding.ringSpeedReportTv.setBackgroundResource(R.drawable.xhx_tab_normal_bg);
            refreshFragment(2);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first and the screenshots directory is cleared afterwards, so files
        // written there do not outlive this screen.
        super.onDestroy();
        FileUtil.deleteAllFile(Constants.SCREENSHOTS_DIR);
    }

    /**
     * Inner (non-static) class so that its close listener can reach the activity's popupView and
     * dismiss the same popup that initPop registered.
     */
    class ViewHolder {
        TextView mXhxReportHintTitleTv;
        TextView mXhxReportHintTv;

        ViewHolder(View rootView) {
            mXhxReportHintTitleTv = rootView.findViewById(R.id.xhx_report_title_tv);
            mXhxReportHintTv = rootView.findViewById(R.id.xhx_report_hint_tv);
            rootView.findViewById(R.id.xhx_report_hint_close_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                }
            });
        }
    }

    /**
     * Needs initPop to have run, since viewHolder and popupView are set there.
     */
    public void showPop(String title, String content, View view) {
        viewHolder.mXhxReportHintTitleTv.setText(title);
        viewHolder.mXhxReportHintTv.setText(content);
        // Measures the content at unconstrained size after the new text is set, so
        // calculatePopWindowPos sees the popup's current size.
        PopupManage.getInstance().getPopupWindow(popupView).getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = PopupManage.calculatePopWindowPos(view, popupView);
        // Uses only the computed y; x is fixed at 0 from the start edge, with baseFrameLayout as
        // the parent for the window token.
        PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.START | Gravity.TOP,
                0, location[1]);
    }

}
