/*
 * Lays out an ECG report preview with the user's profile fields and the waveform of an
 * EcgResultBean read from the intent extra "data". The window is made full screen before the
 * content is set. If the bean or its sample list is missing or empty, the frame shows its empty
 * state and nothing is filled in.
 */
package com.tordania.health.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.EcgResultBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.health.databinding.ActivityEcgGeneratePdfBinding;

/**
 * 心电分析pdf预览界面
 */
public class EcgPreviewPDFActivity extends BaseActivity<ActivityEcgGeneratePdfBinding> {

    private EcgResultBean resultBean;


    @Override
    public void setContentViewBefore() {
        super.setContentViewBefore();
        // requestWindowFeature only works before the content view is set, which is why this runs
        // in setContentViewBefore.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 28, short-edge cutout mode lets the full-screen layout extend into the display
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected ActivityEcgGeneratePdfBinding getViewBinding() {
        return ActivityEcgGeneratePdfBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
       StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.transparent));
       // Marked successful up front; initData may switch it to the empty state.
       baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        resultBean = (EcgResultBean) getIntent().getSerializableExtra("data");
        if(resultBean== null || resultBean.getEcgData() == null || resultBean.getEcgData().isEmpty()){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        UserDataBean userData = AppConfig.getInstance().getUserData();
        // Each field falls back to the text "NULL" when it has no usable value: an empty nickname,
        // a height or weight of zero or less, or an age that is not positive.
        mViewBinding.ecgPdfView.ecgPdfNameTv.setText("姓名:"+(TextUtils.isEmpty(userData.getNickname())?"NULL":userData.getNickname()));
        // A sex value of 0 is shown as male and any other value as female.
        mViewBinding.ecgPdfView.ecgPdfSexTv.setText("性别:"+(userData.getSex() == 0?"男":"女"));

        mViewBinding.ecgPdfView.ecgPdfHeightTv.setText("身高:"+(userData.getHeight()<=0?"NULL":(userData.getHeight()+"厘米")));
        mViewBinding.ecgPdfView.ecgPdfWeightTv.setText("体重:"+(userData.getWeight()<=0?"NULL":(NumberUtil.formatByDecimal(userData.getWeight())+"千克")));

        int age = DateUtils.getAge(userData.getBirthday());

        mViewBinding.ecgPdfView.ecgPdfAgeTv.setText("年龄:"+(age>0?age+"":"NULL"));
        mViewBinding.ecgPdfView.ecgPdfDateTv.setText("日期:"+resultBean.getDate());

        mViewBinding.ecgPdfView.heartPdfView.setData(resultBean.getEcgData());
    }

    @Override
    protected void setListener() {
        mViewBinding.pdfBackLayout.setOnClickListener(view -> finish());
    }
}
