/*
 * Checks the server for a newer app version and compares it with the installed version code. It
 * stores the result in AppConfig, posts NewVersionEvent so screens refresh, and offers an update
 * dialog. On confirmation it downloads and installs the APK on a worker thread. A single shared
 * instance is reached through getInstance; init(context) must be called before getAppVersion,
 * because it stores the context and builds the dialogs, and each call replaces the previous ones.
 */
package com.tordania.common.ui.my.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.AppVersionBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.my.event.NewVersionEvent;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUpdateUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.DefaultLoadingDialog;
import com.tordania.common.widget.dialog.UpdateDialogHelp;

import java.io.File;

import org.simple.eventbus.EventBus;

public class RequestAppVersionApi {

    /**
     * Context from the most recent init; used for the request, the version-code lookup and every
     * dialog.
     */
    private Context context;
    /**
     * True from the start of a request until onSuccess or onFailure runs.
     */
    private boolean isLoadingAppVersion;
    private AppUpdateUtil appUpdateUtil;
    private ProgressDialog progressDialog;
    private DefaultLoadingDialog loadingDialog;

    /**
     * The nested holder class is only initialised on the first getInstance call, and class
     * initialisation runs once, so every caller gets the same instance.
     */
    private static class AppVersionInstance {
        static final RequestAppVersionApi RequestAppVersionApi = new RequestAppVersionApi();
    }

    public static RequestAppVersionApi getInstance() {
        return AppVersionInstance.RequestAppVersionApi;
    }

    public RequestAppVersionApi init(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在更新...");
        // Labels the horizontal progress bar's current and maximum values as MB.
        progressDialog.setProgressNumberFormat("%1d MB/%2d MB");
        progressDialog.setCancelable(false);
        // The progress dialog is handed to AppUpdateUtil, which startUpdate uses for the download.
        appUpdateUtil = new AppUpdateUtil(progressDialog);
        loadingDialog = new DefaultLoadingDialog(context);

        // Returning the singleton lets callers chain init(...).getAppVersion(...).
        return getInstance();
    }

    /**
     * 检查app版本号
     */
    public void getAppVersion(final boolean isShowDialog) {
        // While the static update flag is set, a second check is refused with a toast and no
        // request is sent.
        if (AppUpdateUtil.isUpdate) {
            ToastUtil.showShort("当前APP正在更新，请耐心等待更新完成哦");
            return;
        }
        // With isShowDialog false the check is silent: no loading dialog and no result message,
        // though the flag and the event are still updated.
        if (isShowDialog) {
            loadingDialog.setMessage("加载中...");
            loadingDialog.show();
        }
        isLoadingAppVersion = true;
        RetrofitManager.getInstance().create(ApiService.class)
                .getAppVersion(0)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(new BaseObserver<AppVersionBean>() {
                    @Override
                    public void onSuccess(AppVersionBean versionBean) {
                        isLoadingAppVersion = false;

                        if (versionBean != null && versionBean.getVersion() != null) {
                            // The installed version code is compared with the server's number. For
                            // example, installed 12 and server 13 gives 12 < 13, so an update is
                            // offered; if both are 13, the app counts as current.
                            if (StringUtil.getVersionCode(context) < versionBean.getVersion().getNumber()) {
                                AppConfig.getInstance().setIsNewVersion(true);
                                if (isShowDialog)
                                    loadingDialog.dismiss();
                                showDialog(versionBean.getVersion());
                            } else {
                                AppConfig.getInstance().setIsNewVersion(false);
                                if (isShowDialog)
                                    loadingDialog.dismissWithSuccess("已是最新版本");
                            }

                            // Posted in both branches so subscribers such as SettingActivity's dot
                            // re-read the flag just set.
                            EventBus.getDefault().post(new NewVersionEvent());
                        } else {
                            // A missing body or version is treated as "already up to date".
                            AppConfig.getInstance().setIsNewVersion(false);
                            EventBus.getDefault().post(new NewVersionEvent());
                            if (isShowDialog)
                                loadingDialog.dismissWithSuccess("已是最新版本");
                        }
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        // A failed request also clears the flag, so the new-version dot hides
                        // after an unsuccessful check.
                        AppConfig.getInstance().setIsNewVersion(false);
                        EventBus.getDefault().post(new NewVersionEvent());
                        isLoadingAppVersion = false;
                        if (isShowDialog)
                            loadingDialog.dismissWithFailure("加载失败");
                    }
                });
    }

    private void showDialog(final AppVersionBean.VersionBean bean) {
        // A mandatory value of 0 makes the update optional; any other value makes it compulsory.
        new UpdateDialogHelp(context).setUpdateDialog("发现新版本" + bean.getVersion(), bean.getDescription(),bean.getMandatory()==0?UpdateDialogHelp.UPDATE_VOLUNTARY:UpdateDialogHelp.UPDATE_MUST)
                .setOnUpdateClickListener(new UpdateDialogHelp.OnUpdateClickListener() {

                    @Override
                    public void onOkClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                        startUpdate(bean.getDownloadUrl());
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                }).show();

    }

    /**
     * The download is blocking, so it runs on a new thread; installation is only attempted when a
     * file comes back and exists on disk, and otherwise only a log line is written.
     */
    private void startUpdate(final String downloadUrl) {
        progressDialog.show();//注意progressDialog的show函数一定要写在主线程里
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = appUpdateUtil.downLoadFile(downloadUrl);
                if (file != null && file.exists())
                    appUpdateUtil.installApk(file, context);
                else
                    LogUtil.e("file=null");
            }
        }).start();
    }
}
