/*
 * Shows the current user's speed reports as a paged list with pull-to-refresh and load-more.
 * initData builds the list and adapter, then loadData requests one page using the shared pageNum
 * and pageSize fields. The refresh and load-more callbacks change pageNum before calling loadData,
 * and onSuccess reads pageNum again to decide whether to replace rows or append them. The adapter
 * was given the one list instance, which is changed in place before the adapter is notified. A tap
 * opens a detail screen for the tapped report, and onReload repeats the request for the current
 * page.
 */
package com.tordania.device.xhx.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxSpeedReportBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.widget.xlistview.XListView;
import com.tordania.device.databinding.FragmentXhxSpeedReportBinding;
import com.tordania.device.xhx.activity.XhxSpeedReportInfoActivity;
import com.tordania.device.xhx.adapter.XhxSpeedReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpeedReportFragment extends BaseFragment<FragmentXhxSpeedReportBinding> {

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same rows.
     */
    private List<XhxSpeedReportBean> list;
    private XhxSpeedReportAdapter adapter;
    /**
     * Rows per request, and also the threshold for deciding whether another page may exist.
     */
    private int pageSize=20;
    /**
     * 1-based page index of the current request; onSuccess treats page 1 as a full reload and any
     * higher page as an append.
     */
    private int pageNum=1;

    @Override
    protected FragmentXhxSpeedReportBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentXhxSpeedReportBinding.inflate(layoutInflater,viewGroup,false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The list and adapter must exist before loadData runs, because its callback writes into
        // them.
        initList();
        loadData();
    }

    @Override
    protected void setListener() {

    }

    private void initList(){
        list=new ArrayList<>();
        adapter=new XhxSpeedReportAdapter(getContext(),list);

        mViewBinding.speedRv.setPullLoadEnable(true);
        mViewBinding.speedRv.setPullRefreshEnable(true);
        mViewBinding.speedRv.setAutoLoadEnable(true);
        mViewBinding.speedRv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page, so onSuccess clears the old rows
                // before adding the new ones.
                pageNum=1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number is set to the page after the rows already shown before the
                // request, so onSuccess sees the page it asked for.
                pageNum=list.size()/pageSize+1;
                loadData();
            }

        });
        mViewBinding.speedRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the list index, so position 1 opens
                // list.get(0).
                ActivitySkipUtil.skip(getContext(), XhxSpeedReportInfoActivity.class,list.get(position-1));
            }
        });

        mViewBinding.speedRv.setAdapter(adapter);
    }

    private void loadData(){
        RequestDevicesApi.getXhxSpeedReportList(this, String.valueOf(AppConfig.getInstance().getUserData().getId()), pageSize, pageNum, new BaseObserver<List<XhxSpeedReportBean>>() {
            @Override
            public void onSuccess(List<XhxSpeedReportBean> data) {
                // An empty first page means there are no reports at all, so stale rows are dropped
                // and the empty state is shown. An empty later page goes to the else branch and
                // only turns load-more off.
                if(pageNum==1&&(data==null||data.isEmpty())){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    mViewBinding.speedRv.stopRefresh();
                }else {
                    // A short first page means there is nothing more to load; with pageSize 20, a
                    // first page of 7 rows sets no-more.
                    if(pageNum==1&&data.size()<pageSize){
                        mViewBinding.speedRv.setNoMoreEnable(true);
                    }else {
                        mViewBinding.speedRv.setNoMoreEnable(false);
                    }
                    // Load-more stays enabled only after a full page: 20 rows keep it on, while 19
                    // rows or a null page turn it off.
                    if(data!=null&&data.size()>=pageSize){
                        mViewBinding.speedRv.setPullLoadEnable(true);
                    }else {
                        mViewBinding.speedRv.setPullLoadEnable(false);
                    }
                    // On page 1 the existing rows are replaced; on later pages the new rows are
                    // appended after them.
                    if(pageNum==1&&!list.isEmpty()){
                        list.clear();
                    }
                    if(data!=null){
                        list.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    mViewBinding.speedRv.stopRefresh();
                    mViewBinding.speedRv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both the refresh and the load-more indicators are stopped on failure too, so the
                // list does not stay in a loading state.
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                mViewBinding.speedRv.stopRefresh();
                mViewBinding.speedRv.stopLoadMore();
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }
}
