/*
 * Shows health-news channels as pager tabs and lets the user pick and reorder channels in a popup
 * grid. initData builds the empty pager and tab strip, then the popup, then requests the channel
 * list; setData needs both, since it fills the popup's list and then calls refreshTab. refreshTab
 * rebuilds the tabs from the selected channels, reuses cached pages, and snapshots each channel's
 * order and selected flag so that cancelling the popup can restore them. The hosting activity
 * calls showNewsPop to open the popup.
 */
package com.tordania.common.ui.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.databinding.FragmentInformationBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.news.adapter.InformationPopupAdapter;
import com.tordania.common.ui.serve.information.fragment.InformationTypeFragment;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.DragGridView;
import com.tordania.common.widget.PopupHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康关注
 */
public class InformationFragment extends BaseFragment<FragmentInformationBinding> {
    private boolean isConfigErr;
    private PopupHelp popupHelp;
    private BaseFragmentPagerAdapter mPageAdapter;
    /**
     * One page per channel, keyed by the channel bean itself, so a channel turned off and on again
     * reuses its page; lookup depends on the bean's equals and hashCode.
     */
    private Map<InformationTabBean.ItemsBean, InformationTypeFragment> cacheMap;
    /**
     * Selected flags copied at the last refreshTab, index-aligned with basePositionList; used on
     * cancel to undo toggles made in the popup.
     */
    private List<Boolean> baseSelectedList;
    /**
     * Channel order as of the last refreshTab; on cancel it replaces the popup list, which also
     * undoes drag reordering.
     */
    private List<InformationTabBean.ItemsBean> basePositionList;
    private List<String> mTabs;
    private List<Fragment> mFragments;
    private ViewHolder viewHolder;

    @Override
    protected FragmentInformationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        mHasActionBar = true;
        return FragmentInformationBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        initFragments();
        initPop();
        loadData();
    }

    private void initPop() {
        popupHelp = new PopupHelp(getContext());
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.information_popup_view, null);
        viewHolder = new ViewHolder(view);
        popupHelp.setCustomLayout(view);
        popupHelp.setMask(true);
    }

    @Override
    protected void initView(View root) {
    }

    private void initFragments() {
        cacheMap = new HashMap<>();
        baseSelectedList = new ArrayList<>();
        basePositionList = new ArrayList<>();
        mTabs = new ArrayList<>();
        mFragments = new ArrayList<>();
        // The adapter and the tab strip receive these same list objects, so refreshTab clears and
        // refills them in place and never replaces them.
        mPageAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mViewBinding.informationPager.setAdapter(mPageAdapter);
        //设置SlideView初始值，必须和pager绑定
        mViewBinding.informationSlideView.setSplitEqually(false);
        mViewBinding.informationSlideView.setPaddingTop(16);
        mViewBinding.informationSlideView.setPaddingBottom(16);
        mViewBinding.informationSlideView.setIndicatorHeight((int) getResources().getDimension(R.dimen.dp_4));
        mViewBinding.informationSlideView.setIndicatorWidth((int) getResources().getDimension(R.dimen.dp_22));
        mViewBinding.informationSlideView.setUnselectedColor(getResources().getColor(R.color.color_303233));
        mViewBinding.informationSlideView.setSelectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));
        mViewBinding.informationSlideView.setUnselectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));
        mViewBinding.informationSlideView.initTab(mTabs, mViewBinding.informationPager);
    }

    private void loadData() {
        RequestInformationApi.getInformationTab(this, new BaseObserver<InformationTabBean>() {
            @Override
            public void onSuccess(InformationTabBean data) {
                // Null data, a null item list and an empty item list all fall through to the empty
                // state, as a failure does.
                if (null != data && null != data.getItems() && !data.getItems().isEmpty()) {
                    setData(data.getItems());
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                isConfigErr = false;
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            }
        });

    }

    private void setData(List<InformationTabBean.ItemsBean> data) {
        // Clearing and refilling keeps dragList the same object the popup adapter was built with.
        if (!viewHolder.dragList.isEmpty()) {
            viewHolder.dragList.clear();
        }
        viewHolder.dragList.addAll(data);
        viewHolder.mAdapter.notifyDataSetChanged();
        refreshTab(data);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void refreshTab(List<InformationTabBean.ItemsBean> list) {
        if (!mFragments.isEmpty()) {
            mFragments.clear();
        }
        if (!mTabs.isEmpty()) {
            mTabs.clear();
        }
        if (!baseSelectedList.isEmpty()) {
            baseSelectedList.clear();
        }
        if (!basePositionList.isEmpty()) {
            basePositionList.clear();
        }
        // These are the same bean objects as in dragList, so toggling in the popup changes them
        // too; only baseSelectedList, holding copied Booleans, keeps the old flags.
        basePositionList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            baseSelectedList.add(list.get(i).isSelected());
            // Only selected channels get a page and a tab. Example: for A (selected), B (not) and
            // C (selected), the pager shows A and C at indexes 0 and 1, while baseSelectedList is
            // [true, false, true].
            if (list.get(i).isSelected()) {
                InformationTypeFragment informationTypeFragment = cacheMap.get(list.get(i));
                if (null == informationTypeFragment) {
                    informationTypeFragment = new InformationTypeFragment();
                    Bundle bundle = new Bundle();
                    // The child page reads its channel from the "data" argument.
                    bundle.putSerializable("data", list.get(i));
                    informationTypeFragment.setArguments(bundle);
                    cacheMap.put(list.get(i), informationTypeFragment);
                }
                mFragments.add(informationTypeFragment);
                mTabs.add(list.get(i).getTitle());
            }
        }
        mPageAdapter.notifyDataSetChanged();
        // Returns to the first tab after every rebuild, since the old index may now point at a
        // different channel or past the end.
        mViewBinding.informationPager.setCurrentItem(0);
        mViewBinding.informationSlideView.refreshTab(mTabs);
    }

    public void showNewsPop(View v) {
        popupHelp.showAtView(v, 0, -20);
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    class ViewHolder {

        DragGridView mPopupGv;
        InformationPopupAdapter mAdapter;
        List<InformationTabBean.ItemsBean> dragList;
        /**
         * True means closing the popup discards edits; only Save sets it to false, and the dismiss
         * listener sets it back to true for the next opening.
         */
        boolean isCancel = true;

        ViewHolder(View view) {
            mPopupGv = (DragGridView) view.findViewById(R.id.information_popup_gv);
            init(view);
        }

        private void init(View view) {
            dragList = new ArrayList<>();
            mAdapter = new InformationPopupAdapter(InformationFragment.this.getContext(), dragList);
            mPopupGv.setAdapter(mAdapter);
            mPopupGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unselecting is refused when this is the last selected channel, so at least
                    // one tab always remains. Example: with a single selected channel, tapping it
                    // only shows the toast.
                    if (dragList.get(position).isSelected()) {
                        int selected = 0;
                        for (int i = 0; i < dragList.size(); i++) {
                            if (dragList.get(i).isSelected()) {
                                selected++;
                            }
                        }
                        if (selected <= 1) {
                            ToastUtil.showShort("最少选择一个频道哦");
                            return;
                        }
                        dragList.get(position).setSelected(false);
                    } else {
                        dragList.get(position).setSelected(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            popupHelp.setOnPopDismiss(new PopupHelp.OnPopupDismissListener() {
                @Override
                public void onPopDismiss() {
                    if (isCancel) {
                        // Cancel path: the saved flags are written back onto the beans in their
                        // saved order, and that order then replaces dragList.
                        for (int i = 0; i < baseSelectedList.size(); i++) {
                            basePositionList.get(i).setSelected(baseSelectedList.get(i));
                        }
                        dragList.clear();
                        dragList.addAll(basePositionList);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (!isCancel) {
                        isCancel = true;
                    }
                }
            });
            view.findViewById(R.id.information_popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel = true;
                    popupHelp.dismiss();
                }
            });
            view.findViewById(R.id.information_popup_save_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel = false;
                    popupHelp.dismiss();
                    // Builds the tabs from the edited dragList, which also makes its order and
                    // flags the new baseline that a later cancel restores.
                    refreshTab(dragList);
                }
            });
        }
    }

}
