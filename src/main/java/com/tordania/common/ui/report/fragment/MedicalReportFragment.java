/*
 * Hosts a report page in a WebView, alongside a RecyclerView, in the shared health-report layout,
 * and the WebView drives the state frame. initView configures the WebView, exposes a JavaScript
 * bridge named clientFunction and installs the two client classes. initData then builds the empty
 * list and loads the report URL. The web clients share the isError flag: a page error switches the
 * frame to error and the progress callback keeps it there; otherwise the frame shows success at
 * 100 percent.
 */
package com.tordania.common.ui.report.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentHealthReportBinding;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.report.activity.MedicalReportDetailActivity;
import com.tordania.common.ui.report.adapter.ReportRvAdapter;
import com.tordania.common.ui.web.CommonJavascriptInterface;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalReportFragment extends BaseFragment<FragmentHealthReportBinding> {
    private List<String> list;
    private ReportRvAdapter mAdapter;

    private CommonJavascriptInterface mJavascriptInterface;
    /**
     * Set to true by both onReceivedError overloads and read by onProgressChanged; nothing in this
     * class sets it back to false.
     */
    private boolean isError;

    @Override
    protected FragmentHealthReportBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHealthReportBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        mViewBinding.web.getSettings().setSupportZoom(false);
        mViewBinding.web.getSettings().setBuiltInZoomControls(false);
        mViewBinding.web.getSettings().setJavaScriptEnabled(true);
        mViewBinding.web.getSettings().setUseWideViewPort(true);
        mViewBinding.web.getSettings().setLoadWithOverviewMode(true);
        mViewBinding.web.getSettings().setAppCacheEnabled(true);
        mViewBinding.web.getSettings().setDomStorageEnabled(true);
        mViewBinding.web.getSettings().setLoadsImagesAutomatically(true);

        mJavascriptInterface = new CommonJavascriptInterface(getActivity());
        // Page scripts call the bridge's methods under the name clientFunction, which needs the
        // JavaScript setting enabled above.
        mViewBinding.web.addJavascriptInterface(mJavascriptInterface, "clientFunction");
        mViewBinding.web.setWebChromeClient(new MedicalReportFragment.WebChromeClient());
        mViewBinding.web.setWebViewClient(new MedicalReportFragment.WebViewClient());

        // Runs when the page asks for the id card number and returns JSON shaped like
        // {headers:{systype, wxAuthToken, orgId}, idcardno}. If a put throws JSONException, the
        // stack trace is printed and the object filled so far is still returned.
        mJavascriptInterface.setOnGetIdCardNoListener(() -> {
            JSONObject obj = new JSONObject();
            JSONObject obj1 = new JSONObject();
            try {
                // orgId keeps its initial value when neither project check matches; the first
                // check that matches wins.
                String orgId = "";
                if (CommonUtils.isFzHospitalProject(getContext())) {
                    orgId = "1599695811381436416";
                } else if (CommonUtils.isYueXiProject(getContext())) {
                    orgId = "1599695811381436432";
                }
                obj1.put("systype", CommonUtils.getSysType(getContext()));
                obj1.put("wxAuthToken", AppConfig.getInstance().getToken());

                obj1.put("orgId", orgId);
                obj.put("headers", obj1);
                obj.put("idcardno", AppConfig.getInstance().getUserData().getIdcardno());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();

        });
    }

    @Override
    protected void initData() {
        initRv();
        mViewBinding.web.loadUrl(HttpDomain.DOCUMENT_REPORT_V2_URL);
    }

    private void initRv() {
        list = new ArrayList<>();
        // The list starts empty and this class adds nothing to it. Any row click opens the detail
        // activity without passing the clicked position.
        mAdapter = new ReportRvAdapter(getContext(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mViewBinding.healthReportRv.setLayoutManager(manager);
        mViewBinding.healthReportRv.setAdapter(mAdapter);
        mAdapter.setListener(new ReportRvAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                ActivitySkipUtil.skip(getContext(),MedicalReportDetailActivity.class);
            }
        });
    }


    @Override
    public void onDestroy() {
        // History and cache are cleared before destroy, with the true flag also removing disk
        // cache files, and all of this happens before super.onDestroy.
        if (mViewBinding.web != null) {
            mViewBinding.web.clearHistory();
            mViewBinding.web.clearCache(true);
            mViewBinding.web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
    }

    /**
     * Both overloads are handled. The request-based one is called on API 23 and later, and only
     * main-frame failures mark the page as failed; the older one is called on earlier releases.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to ActivitySkipUtil.openForeign with the tapped URL and the report URL. Its
            // boolean result tells the WebView either to skip loading the URL itself (true) or to
            // load it in place (false).
            return ActivitySkipUtil.openForeign(view.getContext(), request.getUrl(), HttpDomain.DOCUMENT_REPORT_V2_URL);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return ActivitySkipUtil.openForeign(view.getContext(), Uri.parse(url), HttpDomain.DOCUMENT_REPORT_V2_URL);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other subresources return here, so they do not
            // replace a loaded page with the error state.
            if (!request.isForMainFrame()) {
                return;
            }

            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once isError is set, every progress update reapplies the error state, including the
            // update at 100 that would otherwise show success.
            if (isError) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            } else {
                if (newProgress == 100) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
                super.onProgressChanged(view, newProgress);
            }
        }
    }
}
