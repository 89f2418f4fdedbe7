/*
 * Downloads a health-report PDF through LoadPDFAsyncTask and displays it in a PdfView. The
 * intent's url is appended to HttpDomain.CONFIG_CURRENT_URL. The download's callbacks drive the
 * content state: the success state is set when the viewer finishes loading, and the error state is
 * set on a viewer error or a download failure. From the error state, onReload starts the whole
 * download again, and onDestroy cancels any task still running.
 */
package com.tordania.fz_main.assess.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.util.LoadPDFAsyncTask;
import com.tordania.common.util.LogUtil;
import com.tordania.fz_main.databinding.ActivityHealthReportPdfBinding;

import java.io.File;

public class HealthReportPdfActivity extends BaseActivity<ActivityHealthReportPdfBinding> {
    /**
     * This holds the path exactly as received; the host prefix is added only in loadData.
     */
    private String pdfUrl;
    private LoadPDFAsyncTask asyncTask;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityHealthReportPdfBinding getViewBinding() {
        return ActivityHealthReportPdfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle("健康报告");
    }

    @Override
    protected void initData() {
        pdfUrl = getIntent().getStringExtra("url");
        loadData();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    private void loadData() {
        // A url extra of "reports/42" becomes CONFIG_CURRENT_URL followed by "reports/42".
        loadPDF(HttpDomain.CONFIG_CURRENT_URL + pdfUrl);
    }

    private void loadPDF(String pdfUrl) {
        // The local file name uses the text after the last '/'. For "…/reports/42" the segment is
        // "42". split drops trailing empty strings, so a trailing '/' takes the segment before it.
        String[] p = pdfUrl.split("/");
        asyncTask = new LoadPDFAsyncTask("健康报告_" + p[p.length - 1] + ".pdf");
        asyncTask.execute(pdfUrl);
        asyncTask.setOnLoadPDFListener(new LoadPDFAsyncTask.OnLoadPDFListener() {
            @Override
            public void onCompleteListener(File file) {
                // The success state waits for the viewer's onLoad rather than the finished
                // download, so a file that fails to render ends in the error state instead.
                mViewBinding.pdfView.fromFile(file)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .spacing(5) // spacing between pages in dp. To define spacing color, set view background
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        .enableDoubletap(true)
                        .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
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
                // post queues the state change on the view's UI-thread message queue, so the error
                // state is applied on the main thread whatever thread reports the failure.
                baseFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                });
            }

            @Override
            public void onProgressListener(Integer curPro, Integer maxPro) {
                // Integer division truncates, so 1536 and 2047 both log as 1KB.
                LogUtil.d("PDF下载进度->" + "curPro->" + curPro / 1024 + "KB," + "maxPro->" + maxPro / 1024 + "KB");
            }
        });
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void onReload() {
        // A reload rebuilds the full URL and creates a new task, because each task instance is
        // executed only once here.
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (asyncTask != null) {
            // Cancelling before super.onDestroy asks the download to stop, so its callbacks are
            // less likely to touch views of a destroyed activity.
            asyncTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The url should be a path relative to CONFIG_CURRENT_URL, since loadData prepends that
     * prefix.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, HealthReportPdfActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
