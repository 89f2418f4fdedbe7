/*
 * Runs a live ECG measurement on a connected band. The control button sends start or stop through
 * DdDeviceManager, and the band's replies arrive as BleDataEvent maps keyed by dataType. These set
 * isOpen, the button label, the heart rate, min, max and HRV texts, and a delayed jump to the
 * result screen. Raw sample packets arrive as BleByteEvent. Each sample is turned into a signed
 * 16-bit value, negated and streamed into NskAlgoSdk, whose index callback appends values to
 * queueEcg and redraws the wave. isOpen, queueEcg and index are shared state, reset together
 * whenever a measurement ends.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jstyle.blesdk2025.Util.ResolveUtil;
import com.neurosky.AlgoSdk.NskAlgoSdk;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.EcgResultBean;
import com.tordania.common.event.BleByteEvent;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.EcgSDKUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.health.databinding.ActivityEcgBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/ecg")
public class EcgActivity extends BaseActivity<ActivityEcgBinding> {

    private NskAlgoSdk nskAlgoSdk;
    /**
     * Offset passed to getEcgData; it starts counting once queueEcg holds 256*6 = 1536 values and
     * rises by one per later value, so at 1600 values it is 65.
     */
    private int index = 0;
    private List<Float> queueEcg;
    /**
     * 0 means not yet seeded; the first heart value sets both minHr and maxHr.
     */
    private int minHr;
    private int maxHr;
    //实时原始ecg值的下标
    private int raw_data_index = 0;
    private boolean isOpen = false;
    /**
     * Request code for the history screen; a result of 200 on it re-runs init.
     */
    private static final int REQUEST_HISTORY_CODE = 2;
    /**
     * Kept in a field so onDestroy can cancel the pending jump to the result screen.
     */
    private Runnable resultRunnable;

    @Override
    protected ActivityEcgBinding getViewBinding() {
        return ActivityEcgBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // There is nothing to load, so the frame shows content immediately.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.ecgHeartView.setDrawText(false);
        mViewBinding.heartBeatView.setDurationBasedOnBPM(120);
    }

    @Override
    protected void initData() {
        queueEcg = new ArrayList<>();
        init();
    }

    private void init() {
        // A new NskAlgoSdk is made on every call, including the re-run from onActivityResult, and
        // its listener is attached again.
        nskAlgoSdk = new NskAlgoSdk();
        EcgSDKUtils.getInstance().init(this, nskAlgoSdk);
        nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
            @Override
            public void onECGAlgoIndex(int indexType, final int indexValue) {
                // Only index type 9 values are collected; other types are ignored.
                if (indexType == 9) {
                    queueEcg.add((float) indexValue);
                    int size = queueEcg.size();
                    if (size >= 256 * 6) {
                        index++;
                    }
                    // Redraws on every 79th stored value (sizes 79, 158, 237...), not per sample.
                    if ((size % 79) == 0) {
                        mViewBinding.ecgHeartView.setData(EcgSDKUtils.getEcgData(queueEcg, 4, index));
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.ecgControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commands are sent only while the bind exists and reports connected.
                if (BleManage.getInstance().getBleBind() == null || !BleManage.getInstance().getBleBind().isConnected()) {
                    ToastUtil.showShort("设备未连接，请先连接设备");
                    return;
                }
                // isOpen is not flipped here; it changes only when the device reply arrives as a
                // data event.
                if (isOpen) {
                    DdDeviceManager.getInstance().stopEcgPPG();
                } else {
                    DdDeviceManager.getInstance().startEcgPPG(4, 90);
                }
            }
        });
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void rightOnClickListener(View view) {
        ActivitySkipUtil.skipForResult(this, EcgHistoryActivity.class, REQUEST_HISTORY_CODE);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Subscriber
    public void onDeviceDataEvent(BleDataEvent event) {
        // Events missing the map, dataType or dicData, or whose dicData is not a Map, are dropped.
        Map<String, Object> map = event.getMap();
        if (map == null) {
            return;
        }
        String dataType = (String) map.get("dataType");
        if (dataType == null) {
            return;
        }
        Object dicData = map.get("dicData");
        if (dicData == null) {
            return;
        }
        Map<String, Object> dicMap = null;
        if (dicData instanceof Map) {
            dicMap = (Map<String, Object>) dicData;
        }
        if (dicMap == null) {
            return;
        }
        switch (dataType) {
            case "38"://打开ECG响应
                // EcgStatus is read as a String for this reply but cast to int under "66", so each
                // reply type expects a different value type.
                parseEcgStatus((String) dicMap.get("EcgStatus"));
                break;
            case "66"://获取ECG状态响应
                int e = (int) dicMap.get("EcgStatus");
                parseGetEcgStatus(e, map, dicMap);
                break;
            case "39"://ECG 心率和HRV返回
                // Both values come as strings and are parsed, so a missing or non-numeric value
                // throws here.
                int heart = Integer.parseInt((String) dicMap.get("heartValue"));
                int hrv = Integer.parseInt((String) dicMap.get("hrvValue"));
                mViewBinding.heartBeatView.setDurationBasedOnBPM(heart);
                // Min and max track every heart value received for as long as the activity lives;
                // e.g. 72, then 80, then 65 gives max 80 and min 65.
                if (maxHr == 0) {
                    maxHr = heart;
                }
                if (minHr == 0) {
                    minHr = heart;
                }
                if (heart > maxHr) {
                    maxHr = heart;
                }
                if (heart < minHr) {
                    minHr = heart;
                }
                mViewBinding.ecgHeartTv.setText(heart + "");
                mViewBinding.ecgMaxHeartTv.setText(maxHr + "");
                mViewBinding.ecgMinHeartTv.setText(minHr + "");
                mViewBinding.ecgHrvTv.setText(hrv + "");
                break;
            case "65"://关闭ECG响应
                isOpen = false;
                // Device confirmed closing: the buffer and window offset are cleared so the next
                // session starts from an empty wave.
                queueEcg.clear();
                index = 0;
                refreshEcgStatus();
                break;
        }
    }

    private void parseEcgStatus(String status) {
        if (status == null) {
            return;
        }
        switch (status) {
            case "0"://成功打开
                isOpen = true;
                // A fresh start clears the buffer, while "1" (already running) keeps the wave
                // collected so far.
                index = 0;
                queueEcg.clear();
                break;
            case "1"://已经正在打开
                isOpen = true;
                break;
        }
        // Runs for any status, including unknown ones, so the button always reflects isOpen.
        refreshEcgStatus();
    }

    /**
     * textsMap is the outer event map (source of the date), and map is its dicData map holding the
     * result values.
     */
    private void parseGetEcgStatus(int status, Map<String, Object> textsMap, Map<String, Object> map) {
        switch (status) {
            // Only shows a prompt; state is unchanged and the measurement keeps running.
            case 255:
                ToastUtil.showShort("请按压右侧电极，以保证测量准确");
                break;
            case 2://测量超时，设备已关闭
                isOpen = false;
                queueEcg.clear();
                index = 0;
                ToastUtil.showShort("测量超时，设备已自动关闭ECG");
                break;
            // Finished measurement: unlike the other closing cases queueEcg is kept, because the
            // runnable packs it into the result bean.
            case 3:
                isOpen = false;
                index = 0;
                resultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        EcgResultBean bean = new EcgResultBean();
                        bean.setDate((String) textsMap.get("date"));
                        bean.setEcgData(queueEcg);
                        bean.setECGBreathValue((int) map.get("ECGBreathValue"));
                        bean.setECGMoodValue((int) map.get("ECGMoodValue"));
                        bean.setHeartRate((int) map.get("heartRate"));
                        bean.setHrv((int) map.get("hrv"));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        bundle.putInt("type", 1);
                        ActivitySkipUtil.skip(EcgActivity.this, EcgResultActivity.class, bundle);
                    }
                };
                // The result screen opens 2000 ms later; onDestroy removes this callback so it
                // does not fire after the activity is gone.
                baseFrameLayout.postDelayed(resultRunnable, 2000);
                break;
            case 5://设备正在充电，已自动关闭ECG
                isOpen = false;
                queueEcg.clear();
                index = 0;
                ToastUtil.showShort("设备正在充电，已自动关闭ECG");
                break;
            // Statuses 6 to 9 end the session silently, with the same reset as the other closing
            // cases.
            case 6:
                isOpen = false;
                queueEcg.clear();
                index = 0;
                break;
            case 7:
                isOpen = false;
                queueEcg.clear();
                index = 0;
                break;
            case 8:
                isOpen = false;
                queueEcg.clear();
                index = 0;
                break;
            case 9:
                isOpen = false;
                queueEcg.clear();
                index = 0;
                break;
            case 10://ECG信号弱，已自动关闭ECG
                isOpen = false;
                queueEcg.clear();
                index = 0;
                ToastUtil.showShort("ECG信号弱，已自动关闭ECG");
                break;
            case 4://设备低电量,已自动关闭ECG
                isOpen = false;
                queueEcg.clear();
                index = 0;
                ToastUtil.showShort("设备低电量，已自动关闭ECG");
                break;
            // Resets the collected wave but leaves isOpen unchanged, so the session continues from
            // an empty buffer.
            case 11://请按压右侧电极，以保证测量准确
                ToastUtil.showShort("请按压右侧电极，以保证测量准确");
                queueEcg.clear();
                index = 0;
                break;
        }
        refreshEcgStatus();
    }

    /**
     * The isHeartBeating checks keep start and stop from being called twice on the animation.
     */
    private void refreshEcgStatus() {
        mViewBinding.ecgControlBtn.setText(isOpen ? "停止测量" : "开始测量");
        if (isOpen && !mViewBinding.heartBeatView.isHeartBeating()) {
            mViewBinding.heartBeatView.start();
        } else if (!isOpen && mViewBinding.heartBeatView.isHeartBeating()) {
            mViewBinding.heartBeatView.stop();
        }
    }

    @Subscriber
    public void onDeviceConEvent(BleConnectEvent event) {
        // Reacts only to brand 2 connection events where the band is now disconnected, and shows
        // the stopped state.
        if (event.brand == 2 && (BleManage.getInstance().getBleBind() == null || !BleManage.getInstance().getBleBind().isConnected())) {
            ToastUtil.showShort("设备蓝牙连接断开，ECG已关闭");
            isOpen = false;
            refreshEcgStatus();
        }
    }

    @Subscriber
    public void onDeviceByteEvent(BleByteEvent event) {
        // Only packets whose first byte is -86 carry samples.
        if (event.bytes[0] == -86) {
            // A type 7 block holding 200 is streamed before the first packet and before any packet
            // that starts when the count is an exact multiple of 200.
            if (raw_data_index == 0 || raw_data_index % 200 == 0) {
                NskAlgoSdk.NskAlgoDataStream(7, new short[]{200}, 1);
            }
            // Samples are byte pairs after the first byte; a 10-byte packet yields 10/2-1 = 4
            // samples from bytes 1-2, 3-4, 5-6 and 7-8.
            for (int i = 0; i < (event.bytes.length / 2) - 1; i++) {
                int value = ResolveUtil.getValue(event.bytes[(i * 2) + 1], 1) + ResolveUtil.getValue(event.bytes[(i * 2) + 2], 0);
                // Maps the unsigned 0-65535 range to signed 16-bit, e.g. 65535 becomes -1, which
                // is negated to 1 when streamed.
                value = value >= 32768 ? value - 65536 : value;
                raw_data_index++;
                NskAlgoSdk.NskAlgoDataStream(6, new short[]{(short) -value}, 1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelled before teardown so a pending result jump cannot start from a destroyed
        // activity.
        baseFrameLayout.removeCallbacks(resultRunnable);
        super.onDestroy();
        if (mViewBinding.heartBeatView.isHeartBeating()) {
            mViewBinding.heartBeatView.stop();
        }
        // Stops the measurement on exit, but only while the band is still connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().stopEcgPPG();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult requestCode->" + requestCode + ",resultCode->" + resultCode);
        if (resultCode == 200 && requestCode == REQUEST_HISTORY_CODE) {
            // Re-creates the algorithm SDK when the history screen returns 200.
            init();
        }
    }
}
