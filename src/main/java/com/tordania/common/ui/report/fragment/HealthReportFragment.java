/*
 * Shows a vertical list of report rows in a RecyclerView inside the base fragment's state frame.
 * The base class inflates the layout through getViewBinding. initView then puts the frame into its
 * empty state, and initData builds the list, adapter and layout manager and registers a row-click
 * listener on the adapter.
 */
package com.tordania.common.ui.report.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentHealthReportBinding;
import com.tordania.common.ui.report.adapter.ReportRvAdapter;

import java.util.ArrayList;
import java.util.List;

public class HealthReportFragment extends BaseFragment<FragmentHealthReportBinding> {
    private List<String> list;
    private ReportRvAdapter mAdapter;

    @Override
    protected FragmentHealthReportBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHealthReportBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // The frame is put into its empty state here, and nothing later in this fragment changes
        // that state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {
        // The seven entries added below are all the data handed to the adapter, and the list is
        // built anew on each call.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        mAdapter = new ReportRvAdapter(getContext(),list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mViewBinding.healthReportRv.setLayoutManager(manager);
        mViewBinding.healthReportRv.setAdapter(mAdapter);
        mAdapter.setListener(new ReportRvAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
    }


    @Override
    protected void setListener() {
    }
}
