/*
 * Shows the analysis for one weight record. The weight and time come from the launching intent;
 * the body-type text, risk tags and label grid come from a detail request keyed by the record's
 * weight id. The intent extra "type" decides how "data" is read: 0 reads a Weight7Bean, 1 a
 * history DetailListBean, and any other value leaves both null and shows the empty state. loadData
 * fills the page through setData on success, and onReload repeats the request with whichever bean
 * was found.
 */
package com.tordania.health.activity;

import android.text.TextUtils;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.Weight7Bean;
import com.tordania.common.bean.WeightDetailBean;
import com.tordania.common.bean.WeightHistoryBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.NumberUtil;
import com.tordania.health.adapter.WeightDetailAdapter;
import com.tordania.health.databinding.ActivityWeightDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 历史记录每条详情
 */
public class WeightDetailActivity extends BaseActivity<ActivityWeightDetailBinding> {

    /**
     * Backing list shared with the adapter; setData refills it in place so the adapter sees the
     * new items.
     */
    private List<WeightDetailBean.LabelListBean> list;
    private WeightDetailAdapter adapter;
    private WeightHistoryBean.DetailListBean bean;
    private Weight7Bean weight7Bean;
    private int type;
    @Override
    protected ActivityWeightDetailBinding getViewBinding() {
        return ActivityWeightDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initGv();
        // -1 is the default when the extra is absent, and it matches neither branch.
        type=getIntent().getIntExtra("type",-1);
        if (type==0){
            weight7Bean=(Weight7Bean) getIntent().getSerializableExtra("data");
        }else if (type==1){
            bean = (WeightHistoryBean.DetailListBean) getIntent().getSerializableExtra("data");
        }


        if (bean==null&&weight7Bean==null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }


        // A history entry takes precedence when present; both branches show the same fields and
        // request the same detail.
        if (bean!=null){
            loadData(bean.getWeightId());
            mViewBinding.weightTv.setText(NumberUtil.formatByDecimal(bean.getWeight()));

            mViewBinding.dateTv.setText(bean.getRecordTime());
        }else {
            mViewBinding.weightTv.setText(NumberUtil.formatByDecimal(weight7Bean.getWeight()));

            mViewBinding.dateTv.setText(weight7Bean.getRecordTime());
            loadData(weight7Bean.getWeightId());
        }

    }

    private void loadData(long id) {
        RequestHealthApi.getWeightDetail(this, id, new BaseObserver<WeightDetailBean>() {
            @Override
            public void onSuccess(WeightDetailBean weightDetailBean) {
                // A null body is treated as having no detail rather than as an error.
                if (weightDetailBean==null) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                }

                setData(weightDetailBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }


        });
    }



    private void setData(WeightDetailBean bean) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        if (bean.getRiskList()!=null) {
            mViewBinding.tagView.setTags(bean.getRiskList());
        }

        // The icon is chosen by substring of the type text: "胖" gives the pp icon and "瘦" the ps
        // icon. Any other text gets the zc icon, and empty text also shows "未知".
        if (!TextUtils.isEmpty(bean.getWeithtType())){
            mViewBinding.typeTv.setText(bean.getWeithtType());

            if (bean.getWeithtType().contains("胖")){
                mViewBinding.typeImage.setImageResource(R.mipmap.ic_weight_pp);
            }else if (bean.getWeithtType().contains("瘦")){
                mViewBinding.typeImage.setImageResource(R.mipmap.ic_weight_ps);
            }else {
                mViewBinding.typeImage.setImageResource(R.mipmap.ic_weight_zc);
            }
        }else {
            mViewBinding.typeTv.setText("未知");
            mViewBinding.typeImage.setImageResource(R.mipmap.ic_weight_zc);
        }

        mViewBinding.typeInfoTv.setText(bean.getWeithtComment());

        // The grid is refilled by clearing, then adding, then notifying once, so a response
        // without labels leaves the grid empty.
        if (!list.isEmpty()) {
            list.clear();
        }
        if (bean.getLabelList()!=null) {
            list.addAll(bean.getLabelList());
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Must run before setData, which uses list and adapter; initData calls it first.
     */
    private void initGv() {
        list = new ArrayList<>();
        adapter = new WeightDetailAdapter(this,list);
        mViewBinding.gv.setAdapter(adapter);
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

    /**
     * Retries the same detail request after an error, using the bean chosen in initData.
     */
    @Override
    public void onReload() {
        super.onReload();
        if (bean!=null){
            loadData(bean.getWeightId());
        }else {
            loadData(weight7Bean.getWeightId());
        }

    }
}
