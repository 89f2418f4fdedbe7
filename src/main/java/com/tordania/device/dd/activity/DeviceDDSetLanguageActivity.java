/*
 * Lets the user switch a device's language between Chinese and English. initData reads the device
 * and the current language from the intent, and refreshPick shows the mark beside whichever option
 * matches chinese. A click on either row works only while the device is connected. It sends the
 * new setting to the device, updates chinese, redraws the marks and posts a DDSettingEvent.
 */
package com.tordania.device.dd.activity;

import android.view.View;

import com.tordania.common.BleManage;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DDSettingEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.ToastUtil;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceDdSettingLanguageBinding;

import org.simple.eventbus.EventBus;

public class DeviceDDSetLanguageActivity extends BaseActivity<ActivityDeviceDdSettingLanguageBinding>
        implements View.OnClickListener {
    private DeviceBean deviceBean;
    private int chinese;    //textType:0:English 1:Chinese

    @Override
    protected ActivityDeviceDdSettingLanguageBinding getViewBinding() {
        return ActivityDeviceDdSettingLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("data");
        // A missing lang extra leaves -1, so neither mark is visible until the user picks a
        // language.
        chinese = getIntent().getIntExtra("lang",-1);
        if(deviceBean == null){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        refreshPick();
    }

    private void refreshPick(){
        // INVISIBLE rather than GONE keeps each hidden mark's space, so the rows keep their size
        // as the mark moves.
        mViewBinding.lanChineseImage.setVisibility(chinese == 1 ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.lanEngImage.setVisibility(chinese == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.langChineseLayout.setOnClickListener(this);
        mViewBinding.langEngLayout.setOnClickListener(this);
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
    public void onClick(View v) {
        // Checked before the row id, so a disconnected device blocks both choices and shows a
        // short toast instead.
        if(!BleManage.getInstance().isConnected(deviceBean.getMacAddress())){
            ToastUtil.showShort("设备未连接，请先连接设备");
            return;
        }
        int id = v.getId();
        if(id == R.id.lang_chinese_layout){
            // Choosing the language already active does nothing: no command is sent and no event
            // is posted.
            if(chinese == 1)
                return;
            // true selects Chinese and false English, matching the 1 and 0 stored in chinese right
            // after.
            DdDeviceManager.getInstance().setLanguage(true);
            chinese = 1;
            refreshPick();
            EventBus.getDefault().post(new DDSettingEvent());
        }else if(id == R.id.lang_eng_layout){
            if(chinese == 0)
                return;
            DdDeviceManager.getInstance().setLanguage(false);
            chinese = 0;
            refreshPick();
            EventBus.getDefault().post(new DDSettingEvent());
        }
    }
}
