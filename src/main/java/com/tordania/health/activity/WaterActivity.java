/*
 * Hosts a bottom navigation bar with three tabs, each backed by its own WaterFragment instance
 * placed in content_view. Only the first fragment is added at start. The others are added the
 * first time their tab is clicked, and after that tabs switch by showing one fragment and hiding
 * the rest. Clicks on the action bar's right button go to the single OnRightClickListener
 * registered through setListener(OnRightClickListener).
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.widget.BottomNavigationView;
import com.tordania.health.databinding.ActivityHealthLifeHabitBinding;
import com.tordania.health.fragment.WaterFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/water")
public class WaterActivity extends BaseActivity<ActivityHealthLifeHabitBinding> {
    private FragmentManager manager;
    /**
     * Index i matches bottom tab position i; the click handler walks this list.
     */
    private List<Fragment> fragments;
    /**
     * A single slot: each setListener call replaces the previous one, and null means right clicks
     * are ignored.
     */
    private OnRightClickListener listener;


    @Override
    protected ActivityHealthLifeHabitBinding getViewBinding() {
        return ActivityHealthLifeHabitBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // initFragment must come first, because the navigation click handler uses manager and
        // fragments.
        initFragment();
        initNavigation();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new WaterFragment());
        fragments.add(new WaterFragment());
        fragments.add(new WaterFragment());
        manager = getSupportFragmentManager();
        // The other two fragments are not added here; the first click on their tab adds them.
        manager.beginTransaction().add(R.id.content_view, fragments.get(0)).commit();
    }

    private void initNavigation() {
        List<Integer> defaultIconList = new ArrayList<>();
        // All three tabs use the same drawable, both unselected and selected.
        defaultIconList.add(R.mipmap.ic_default_bg);
        defaultIconList.add(R.mipmap.ic_default_bg);
        defaultIconList.add(R.mipmap.ic_default_bg);

        List<Integer> selectedList = new ArrayList<>();
        selectedList.add(R.mipmap.ic_default_bg);
        selectedList.add(R.mipmap.ic_default_bg);
        selectedList.add(R.mipmap.ic_default_bg);

        List<String> textList = new ArrayList<>();
        // Tab labels in the same order as the fragments list.
        textList.add("饮水");
        textList.add("抽烟");
        textList.add("饮酒");

        List<Integer> ids = new ArrayList<>();
        ids.add(0);
        ids.add(0);
        ids.add(0);

        mViewBinding.bottomView.init(defaultIconList,
                selectedList,
                textList,
                ids,
                getResources().getColor(R.color.actionbar_color),
                getResources().getColor(R.color.gray_999999),
                getResources().getDimension(R.dimen.sp_14),
                0,
                getResources().getDimension(R.dimen.dp_24));
        mViewBinding.bottomView.setOnNavigationClickListener(new BottomNavigationView.OnNavigationClickListener() {

            @Override
            public void onNavigationClickListener(boolean isRepeat, int position) {
                // Clicking the tab that is already selected changes nothing.
                if (isRepeat){
                    return;
                }
                FragmentTransaction transaction = manager.beginTransaction();
                // Example: clicking tab 2 for the first time adds fragment 2 and hides fragments 0
                // and 1, all in one transaction committed together.
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == position){
                        if (!fragments.get(i).isAdded()){
                            transaction.add(R.id.content_view, fragments.get(i));
                        }
                        if (fragments.get(i).isHidden()){
                            transaction.show(fragments.get(i));
                        }
                    }else {
                        transaction.hide(fragments.get(i));
                    }
                }
                transaction.commit();
            }

            @Override
            public boolean onNavigationChangeClickListener(int i) {
                return true;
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
        // With no listener registered, the click is ignored.
        if (listener != null){
            listener.onRightClick();
        }
    }


    /**
     * An overload that is separate from the no-argument setListener() override above; it only
     * stores the right-button callback.
     */
    public void setListener(OnRightClickListener listener) {
        this.listener = listener;
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
