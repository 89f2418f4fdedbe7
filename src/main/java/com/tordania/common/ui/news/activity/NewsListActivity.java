/*
 * Hosts one InformationFragment in the toolbar container and forwards the toolbar's menu button to
 * it, so the fragment can open its channel popup anchored to the toolbar. On first creation the
 * fragment is added. After recreation the restored instance is looked up again from the container,
 * so onOptionsItemSelected calls the fragment that is actually shown.
 */
package com.tordania.common.ui.news.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonToolbarContainerLayoutBinding;
import com.tordania.common.ui.news.fragment.InformationFragment;

/**
 * 资讯页面
 */
public class NewsListActivity extends BaseActivity<CommonToolbarContainerLayoutBinding> {

    private InformationFragment mFragment;

    @Override
    protected CommonToolbarContainerLayoutBinding getViewBinding() {
        return CommonToolbarContainerLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.news);

        // savedInstanceState is null only on first creation; adding again after recreation would
        // stack a second fragment over the one the fragment manager restores.
        if (null == savedInstanceState) {
            mFragment = new InformationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        } else {
            mFragment = (InformationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 100 is the value matched in onOptionsItemSelected; the empty title leaves only the
        // icon visible.
        MenuItem menuItem = menu.add(Menu.NONE, 100, Menu.NONE, "");
        menuItem.setIcon(R.mipmap.ic_information_more);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (100 == item.getItemId()) {
            mFragment.showNewsPop(toolbar);
        }
        return super.onOptionsItemSelected(item);
    }
}
