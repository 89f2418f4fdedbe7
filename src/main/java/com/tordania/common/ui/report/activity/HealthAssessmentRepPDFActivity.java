/*
 * Shows one health assessment report as a PDF. The report's HealthAssessmentBean arrives in the
 * "data" intent extra. If the bean has no pdfUrl, the path is first fetched from the server and
 * stored back on the bean. The base URL plus that path is then downloaded by LoadPDFAsyncTask into
 * a file named after the bean, and the file is rendered in pdfView. baseFrameLayout reflects each
 * outcome: empty, error, or success once the PDF is laid out. onReload repeats loadData, and
 * onDestroy cancels any download still running.
 */
package com.tordania.common.ui.report.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.databinding.ActivityHealthRepAssessmentBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.util.LoadPDFAsyncTask;
import com.tordania.common.util.LogUtil;

import java.io.File;

/**
 * 健康评估报告PDF
 */
public class HealthAssessmentRepPDFActivity extends BaseActivity<ActivityHealthRepAssessmentBinding> {
    @Override
    protected ActivityHealthRepAssessmentBinding getViewBinding() {
        return ActivityHealthRepAssessmentBinding.inflate(getLayoutInflater());
    }

    /**
     * Set once in initData; loadData and loadPDF both read it, and the fetched URL is written back
     * into it.
     */
    private HealthAssessmentBean bean;
    /**
     * Kept so that onDestroy can cancel the download; it is replaced each time loadPDF runs.
     */
    private LoadPDFAsyncTask asyncTask;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The bean must have been put into the intent as a Serializable under the "data" key, as
        // HealthAssessmentRepActivity does.
        bean = (HealthAssessmentBean) getIntent().getSerializableExtra("data");
        // With no bean there is nothing to load, so the empty state is shown and loadData is never
        // called.
        if (bean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        loadData();
    }

    private void loadData() {
        String pdfUrl = bean.getPdfUrl();
        // A missing or empty pdfUrl means the report path has to be requested by the assessment id
        // first.
        if (TextUtils.isEmpty(pdfUrl)) {
            RequestHealthAssessmentApi.getAssessmentReportForPDF(HealthAssessmentRepPDFActivity.this, bean.getId(),
                    new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // An empty reply from the server is treated as "no report" and shown
                            // as the empty state, not as an error.
                            if (TextUtils.isEmpty(s)) {
                                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                            } else {
                                // Storing the path on the bean means a later onReload goes
                                // straight to the download branch.
                                bean.setPdfUrl(s);
                                // The server returns a relative path, so the base URL is put in
                                // front of it, giving for example CONFIG_CURRENT_URL +
                                // "/report/12.pdf".
                                loadPDF(HttpDomain.CONFIG_CURRENT_URL + bean.getPdfUrl());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                        }
                    });
        } else {
            loadPDF(HttpDomain.CONFIG_CURRENT_URL + pdfUrl);
        }
        // This logs the value read at the start of the method, so in the fetch branch it shows the
        // empty one.
        LogUtil.d("pdfUrl->" + pdfUrl);
    }

    private void loadPDF(String url) {
        // The local file name joins the package name and id. For example, package "a" and id "12"
        // give "a_12.pdf", so each report gets its own file.
        asyncTask = new LoadPDFAsyncTask(bean.getPackageName() + "_" + bean.getId() + ".pdf");
        asyncTask.execute(url);
        asyncTask.setOnLoadPDFListener(new LoadPDFAsyncTask.OnLoadPDFListener() {
            @Override
            public void onCompleteListener(File file) {
                // The downloaded file is rendered in vertical scroll, starting on the first page,
                // with 5 units of spacing between pages. The success state is set only once
                // loadComplete fires.
                mViewBinding.pdfView
                        .fromFile(file)
                        .enableSwipe(true)
                        .spacing(5)
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .enableAntialiasing(true)
                        .enableDoubletap(true)
                        .enableAnnotationRendering(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                LogUtil.d("PDF加载完成");
                                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                LogUtil.d("PDF加载异常" + t.getMessage());
                                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {

                            }
                        })
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {

                            }
                        })
                        .load();
            }

            @Override
            public void onFailureListener() {
                LogUtil.d("PDF下载失败");
                // The state change is posted to baseFrameLayout, so it runs on the view's UI
                // thread.
                baseFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                });
            }

            @Override
            public void onProgressListener(Integer curPro, Integer maxPro) {
                // Integer division turns byte counts into whole kilobytes; for example, 5000 bytes
                // logs as 4KB.
                LogUtil.d("PDF下载进度->curPro->" + (curPro / 1024) + "KB"
                        + ",maxPro->" + (maxPro / 1024) + "KB");
            }
        });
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interruption stops an unfinished download before the activity's views go
        // away.
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        super.onDestroy();
    }
}
