/*
 * Shows a recorded ECG result on screen and builds a one-page PDF of it for sharing. initData
 * reads a result bean and a type from the intent. Type 1 draws the stored samples directly. Any
 * other type queues the samples, and a background executor polls the queue every millisecond and
 * passes each sample to the main-thread handler, which streams it into NskAlgoSdk; the SDK's
 * type-9 callbacks collect the values that are finally drawn. The queue, queueEcg, raw_data_index,
 * timer and handler are shared between these steps, and onDestroy shuts them down through close.
 */
package com.tordania.health.activity;

import android.Manifest;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONArray;
import com.neurosky.AlgoSdk.NskAlgoSdk;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.EcgResultBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.EcgSDKUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ShareManage;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityEcgResultBinding;
import com.zxing.code.PermissionsManger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EcgResultActivity extends BaseActivity<ActivityEcgResultBinding> implements View.OnClickListener {
    private EcgResultBean resultBean;
    /**
     * Read from the intent with a default of 0. Only 1 draws the stored samples as they are; every
     * other value sends them through the SDK first.
     */
    private int type;

    @Override
    public void setContentViewBefore() {
        super.setContentViewBefore();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From Android P on, content is also laid out into the display cutout along the short
        // edges, so the full-screen chart is not letterboxed around a notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected ActivityEcgResultBinding getViewBinding() {
        return ActivityEcgResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        mViewBinding.heartGridView.setScreenWaveLineTime(5f);
        mViewBinding.heartView.setDrawText(true);
        mViewBinding.heartView.setDragScroll(true);
        // The chart can be dragged across 640 * 4 = 2560 units along x.
        mViewBinding.heartView.setMaxX(640 * 4);
        mViewBinding.heartView.setLineWidth(6);
        mViewBinding.heartView.setTextSize(12);
        mViewBinding.heartView.setTextColor(Color.parseColor("#999999"));

        // These are used by startParseEcg and close; a single thread is enough because each tick
        // only moves one sample.
        timer = new ScheduledThreadPoolExecutor(1);
        queue = new LinkedList<>();

        // Sharing is hidden for these two project builds; preview and back stay available.
        if (CommonUtils.isFzHospitalProject(getContext())
                || CommonUtils.isYueXiProject(getContext())) {
            mViewBinding.shareImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        resultBean = (EcgResultBean) getIntent().getSerializableExtra("data");
        // A missing bean or an empty sample list shows the empty state and skips all labels and
        // parsing; queueEcg then stays null.
        if (resultBean == null || resultBean.getEcgData() == null || resultBean.getEcgData().isEmpty()) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        mViewBinding.hrTv.setText("HR:" + resultBean.getHeartRate() + " BPM");
        mViewBinding.hrvTv.setText("HRV:" + resultBean.getHrv());
        mViewBinding.brTv.setText("BR:" + resultBean.getECGBreathValue() + " 次/分");
        mViewBinding.ecgDateTv.setText(resultBean.getDate());
        //添加用户信息数据
        UserDataBean userData = AppConfig.getInstance().getUserData();
        // Nickname, height, weight and age fall back to the literal text NULL when empty or not
        // positive, so a zero height reads NULL rather than 0.
        mViewBinding.ecgNameTv.setText("姓名:" + (TextUtils.isEmpty(userData.getNickname()) ? "NULL" : userData.getNickname()));
        // Only sex 0 maps to 男; any other value, including unset ones, shows 女.
        mViewBinding.ecgSexTv.setText("性别:" + (userData.getSex() == 0 ? "男" : "女"));
        mViewBinding.ecgHeightTv.setText("身高:" + (userData.getHeight() <= 0 ? "NULL" : userData.getHeight() + ""));
        mViewBinding.ecgWeightTv.setText("体重:" + (userData.getWeight() <= 0 ? "NULL" : NumberUtil.formatByDecimal(userData.getWeight())));
        int age = DateUtils.getAge(userData.getBirthday());
        mViewBinding.ecgAgeTv.setText("年龄:" + (age <= 0 ? "NULL" : age + ""));

        //预览PDF界面也添加用户数据
        mViewBinding.ecgPdfView.ecgPdfNameTv.setText("姓名:" + (TextUtils.isEmpty(userData.getNickname()) ? "NULL" : userData.getNickname()));
        mViewBinding.ecgPdfView.ecgPdfSexTv.setText("性别:" + (userData.getSex() == 0 ? "男" : "女"));
        // The PDF copy repeats the on-screen labels but appends units (厘米, 千克) and a 日期 prefix.
        mViewBinding.ecgPdfView.ecgPdfHeightTv.setText("身高:" + (userData.getHeight() <= 0 ? "NULL" : userData.getHeight() + "厘米"));
        mViewBinding.ecgPdfView.ecgPdfWeightTv.setText("体重:" + (userData.getWeight() <= 0 ? "NULL" : NumberUtil.formatByDecimal(userData.getWeight()) + "千克"));
        mViewBinding.ecgPdfView.ecgPdfAgeTv.setText("年龄:" + (age <= 0 ? "NULL" : age + ""));
        mViewBinding.ecgPdfView.ecgPdfDateTv.setText("日期:" + resultBean.getDate());

        // The same list is handed to both the scrollable chart and the hidden PDF chart, so the
        // exported page matches what is shown.
        if (type == 1) {
            mViewBinding.ecgPdfView.heartPdfView.setData(resultBean.getEcgData());
            mViewBinding.heartView.setData(resultBean.getEcgData());
            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        } else {
            queueEcg = new ArrayList<>();
            // The whole recording is copied into the queue, which the executor drains one sample
            // at a time.
            queue.addAll(resultBean.getEcgData());
            //解析ECG数据
            nskAlgoSdk = new NskAlgoSdk();
            EcgSDKUtils.getInstance().init(this, nskAlgoSdk);
            nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
                @Override
                public void onECGAlgoIndex(int type, int data) {
                    // Only index type 9 is kept; other SDK outputs are ignored. Values arrive as
                    // ints and are stored as floats to match the chart's data type.
                    if (type == 9) {
                        queueEcg.add((float) data);
                    }
                }
            });
            startParseEcg();
        }
    }

    /**
     * Counts samples already streamed to the SDK; it is read and written only in handleMessage, on
     * the main thread.
     */
    private int raw_data_index;
    private NskAlgoSdk nskAlgoSdk;
    private ScheduledThreadPoolExecutor timer;
    private Queue<Float> queue;
    private List<Float> queueEcg;

    private  void startParseEcg() {
        // Fixed rate, no initial delay, 1 ms period: a recording of 5000 samples takes at least
        // about 5 seconds to hand over.
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Float data=queue.poll();
                if(data!=null){
                    Message msg=new Message();
                    msg.obj=data;
                    handler.sendMessage(msg);
                }else {
                    // only the polling stops: samples still waiting for the main thread are streamed before the draw
                    timer.shutdown();
                    // The 2 second delay gives the handler and the SDK time to finish the last
                    // messages before queueEcg is drawn; the Runnable runs on the main thread,
                    // where touching the views is allowed.
                    baseFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("STATE_SUCCESS ECG--->"+ JSONArray.toJSONString(queueEcg));
                            mViewBinding.ecgPdfView.heartPdfView.setData(queueEcg);
                            mViewBinding.heartView.setData(queueEcg);
                            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                        }
                    },2000);
                }
            }
        }, 0, 1, TimeUnit.MILLISECONDS);
    }

    /**
     * Built with the no-argument constructor during construction, so it binds to the creating
     * thread's looper and runs handleMessage there, not on the executor thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Float is unboxed and truncated toward zero, so 12.9 becomes 12.
            int val = (int) ((float) msg.obj);
            // Before sample 0 and then before every 200th sample (0, 200, 400 …) a type-7 stream
            // carrying the value 200 is sent ahead of the sample itself.
            if (raw_data_index == 0 || raw_data_index % 200 == 0) {
                short[] dCounter = {(short) 200};
                nskAlgoSdk.NskAlgoDataStream(7, dCounter, 1);
            }
            // Values of 0x8000 and above are read as 16-bit two's complement: 65535 becomes -1,
            // 40000 becomes -25536, while 1000 stays 1000.
            short val2 = (val >= 0x8000) ? (short) (val - 0x10000) : (short) val;//负数
            // The sign is inverted before streaming, so -1 is sent as 1 and 1000 as -1000.
            short[] raw_data = {(short) -val2};
            raw_data_index++;
            nskAlgoSdk.NskAlgoDataStream(6, raw_data, 1);
        }
    };

    /**
     * Stops the polling thread and drops pending messages when the page goes (onDestroy). The null
     * checks make a second call harmless.
     */
    private void close() {
        try {
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.shareImage.setOnClickListener(this);
        mViewBinding.previewTv.setOnClickListener(this);
        mViewBinding.backLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_image) {
            // The callback fires only after both storage permissions pass; a denial does nothing.
            PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                @Override
                public void onGranted() {
                    // Runs only once both storage permissions are granted. Nothing is shared if
                    // writing failed.
                    String path = generatingPDF();
                    LogUtil.d("Share ECG PDF File->" + path);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    ShareManage.shareFile(Constants.WECHAT_NAME, generatingPDFName(), path);
                }

                @Override
                public void onDenied() {

                }
            }, "/文件存储/", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.preview_tv) {
            // For SDK-parsed results the bean's samples are replaced in place with the collected
            // values, so the preview screen draws the same curve as this one.
            if(type!=1){
                resultBean.setEcgData(queueEcg);
            }
            ActivitySkipUtil.skip(this, EcgPreviewPDFActivity.class, resultBean);
        } else if (id == R.id.back_layout) {
            finish();
        }
    }

    /**
     * Writes the hidden PDF layout as a single page and returns its absolute path, or an empty
     * string if writing threw.
     */
    private String generatingPDF() {
        try {
            File fileDir = new File(Constants.PDF_DIR);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File filePDF = new File(Constants.PDF_DIR, generatingPDFName());
            // The name depends only on the result's date, so a second share of the same result
            // reuses the earlier file without redrawing.
            if (filePDF.exists())
                return filePDF.getAbsolutePath();
            PdfDocument document = new PdfDocument();
            // The page takes the layout's current pixel width and height, so it must already have
            // been measured and laid out.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mViewBinding.ecgPdfView.heartPdfLayout.getWidth(), mViewBinding.ecgPdfView.heartPdfLayout.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            mViewBinding.ecgPdfView.heartPdfLayout.draw(page.getCanvas());
            document.finishPage(page);
            // On a write error the partial file is deleted so the exists check above cannot later
            // return it; the document is closed on every path.
            try (FileOutputStream fos = new FileOutputStream(filePDF)) {
                document.writeTo(fos);
            } catch (IOException e) {
                filePDF.delete();
                throw e;
            } finally {
                document.close();
            }
            return filePDF.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String generatingPDFName() {
        try {
            SimpleDateFormat yyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            SimpleDateFormat yyyy_MM_ddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = resultBean.getDate();
            // A date containing '-' is parsed as yyyy-MM-dd HH:mm:ss, anything else as yyyy.MM.dd
            // HH:mm:ss; a ParseException makes the method return an empty string.
            Date dataTime = date.contains("-") ? yyyy_MM_ddHHmmss.parse(date) : yyyyMMddHHmmss.parse(date);
            // Either input yields ecg_ plus fourteen digits, year to second, and .pdf.
            String fileName = "ecg_" + yyMMddHHmmss.format(dataTime.getTime()) + ".pdf";
            return fileName;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
