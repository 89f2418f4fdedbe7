/*
 * Shows report detail entries in a vertical RecyclerView whose adapter reports clicks as a pair of
 * parent and child positions. initView sets the frame to success. initData then fills a
 * three-entry list, wires up the adapter and layout manager, and logs each entry click.
 */
package com.tordania.common.ui.report.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentMedicalReportDetailInformationBinding;
import com.tordania.common.ui.report.adapter.MedicalReportDetailInformationAdapter;
import com.tordania.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicalReportDetailInformationFragment extends BaseFragment<FragmentMedicalReportDetailInformationBinding> {
    private List<String> list;
    private MedicalReportDetailInformationAdapter mAdapter;

    @Override
    protected FragmentMedicalReportDetailInformationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMedicalReportDetailInformationBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        mAdapter = new MedicalReportDetailInformationAdapter(getContext(),list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Vertical is already the LinearLayoutManager default, so this call only states it
        // explicitly.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.mRDIRv.setLayoutManager(manager);
        mViewBinding.mRDIRv.setAdapter(mAdapter);
        // The callback receives two indexes, a parent row and a child within it, and here both are
        // only written to the debug log. For example, the first child of the second row logs
        // parentPosition:1,childPosition:0.
        mAdapter.setOnCheckEntryClickListener(new MedicalReportDetailInformationAdapter.OnCheckEntryClickListener() {
            @Override
            public void OnCheckEntryClick(int parentPosition ,int childPosition) {
                LogUtil.d("OnCheckEntryClick->parentPosition:"+parentPosition+",childPosition:"+childPosition);
            }
        });

    }

    @Override
    protected void setListener() {

    }
}
