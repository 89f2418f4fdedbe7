/*
 * Downloads an APK over HTTP or HTTPS into Constants.APK_DIR and then hands it to the system
 * package installer. Progress is reported in two places: while the given ProgressDialog is
 * showing, downLoadFile sets its progress in whole megabytes, and after the dialog is dismissed,
 * onDismiss sets flag and later progress goes as percent messages through handler to a status-bar
 * notification. The static isUpdate marks a download in progress for all instances. Callers run
 * downLoadFile and pass a non-null result to installApk.
 */
package com.tordania.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.tordania.common.application.DDApplication;
import com.tordania.common.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * @function APP更新
 */

public class AppUpdateUtil implements DialogInterface.OnDismissListener {

    /**
     * The dialog whose dismissal switches progress to the notification; this class registers
     * itself as its dismiss listener.
     */
    private ProgressDialog progressDialog;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * False while the dialog is showing; onDismiss sets it to true and nothing resets it, so from
     * then on this instance reports only to the notification.
     */
    private boolean flag = false;
    private Notification notification;
    /**
     * Static, so all instances share it; it is true from the start of downLoadFile until that
     * download finishes or fails.
     */
    public static boolean isUpdate = false;//是否正在下载APP

    public AppUpdateUtil(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        initNotification();
        setListener();
    }

    private void setListener() {
        progressDialog.setOnDismissListener(this);
    }

    /**
     * 此处仅负责显示进度，下载功能放在downLoadFile方法中
     */
    private void initNotification() {
        // Builds only the notification template; nothing is posted until handler gets a nonzero
        // percent.
        notificationManager = (NotificationManager) DDApplication.app.getSystemService(Context.NOTIFICATION_SERVICE);
        //创建 NotificationCompat.Builder 对象
        builder = new NotificationCompat.Builder(DDApplication.app);
        //设置标题
        builder.setContentTitle("正在更新...")
                //设置小图标
                .setSmallIcon(CommonUtils.getAppIcon(DDApplication.app))
                //设置大图标
                .setLargeIcon(BitmapFactory.decodeResource(DDApplication.app.getResources(), CommonUtils.getAppIcon(DDApplication.app)))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                //设置通知内容
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false);
        //创建通知
        notification = builder.build();
    }

    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * built this object, including those sent from downLoadFile.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A zero arrives when the length is unknown or the percent is still below 1, and no
            // notification is posted for it.
            if (msg.what != 0) {
                builder.setProgress(100, msg.what, false);
                builder.setContentText("下载进度:" + msg.what + "%");
                notification = builder.build();
                // Uses the same id 1 each time, so each update replaces the last one; downLoadFile
                // cancels id 1 when it finishes.
                notificationManager.notify(1, notification);
            }
        }
    };

    public File downLoadFile(String httpUrl) {
        isUpdate = true;
        LogUtil.e("开始下载");
        // The millisecond timestamp prefix gives each download its own name, so later downloads do
        // not replace earlier files.
        String name = System.currentTimeMillis() + "_tordaNia.apk";
        File file = new File(Constants.APK_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only a path here; the file is created when a 200 response is copied into it.
        File apkFile = new File(Constants.APK_DIR + "/" + name);
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(httpUrl);
            connection = (HttpURLConnection) url.openConnection();
            // The connect and each read give up after 10 seconds, and that timeout reaches the
            // catch below as a SocketTimeoutException.
            connection.setConnectTimeout(10 * 1000);//超时时间10秒
            connection.setReadTimeout(10 * 1000);
            connection.setRequestMethod("GET");
            // For HTTPS the socket factory is built from the trust managers that tM returns; if
            // that setup throws, the error is logged and the connection keeps its own default
            // factory.
            if (connection instanceof HttpsURLConnection) {
                try {
                    SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, tM(), new SecureRandom());
                    SSLSocketFactory socketFactory = sc.getSocketFactory();
                    ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            connection.setDoInput(true);
            connection.connect();
            // getContentLength returns -1 when the server sends no length, which makes the dialog
            // indeterminate.
            int contentLength = connection.getContentLength();
            progressDialog.setIndeterminate(contentLength <= 0);
            // The dialog range is in whole megabytes with a minimum of 1: 25,000,000 bytes gives
            // 25000000/1024/1024 = 23.
            progressDialog.setMax(Math.max(contentLength / 1024 / 1024, 1));
            // Any other status skips the copy, but it still clears isUpdate, dismisses the dialog
            // and returns apkFile, which has not been written.
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                fos = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                int total = 0;
                long time = System.currentTimeMillis();
                while ((len = is.read(buffer)) != -1) {
                    total += len;
                    // After dismissal the percent goes to the notification at most once per 500
                    // ms: 12,500,000 of 25,000,000 bytes gives 50.
                    if (flag) {
                        if ((System.currentTimeMillis() - time) > 500) {
                            time = System.currentTimeMillis();
                            Message message = new Message();
                            message.what = contentLength > 0 ? (int) (total / (double) contentLength * 100) : 0;
                            handler.sendMessage(message);
                        }
                    } else {
                        // While the dialog is showing, progress is set in whole megabytes to match
                        // the max set above.
                        progressDialog.setProgress(total / 1024 / 1024);
                    }
                    fos.write(buffer, 0, len);
                }
                LogUtil.d("下载完成");
                fos.close();
                is.close();
                connection.disconnect();
                isUpdate = false;
                // Removes the progress notification only when reporting had already switched to
                // it.
                if (flag) {
                    notificationManager.cancel(1);
                }
            }
            isUpdate = false;
            // Reached both after a 200 copy and after any other status.
            progressDialog.dismiss();
        } catch (IOException e) {
            LogUtil.d("下载异常");
            // UI work is posted to the current activity's thread; with no current activity, the
            // dialog is not dismissed and isUpdate stays true.
            if (AppManager.getAppManager().currentActivity() != null) {
                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        isUpdate = false;
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort("连接超时");
                        } else {
                            ToastUtil.showShort("下载异常->" + (e != null ? e.getMessage() : "未知异常"));
                        }
                    }
                });
            }
            e.printStackTrace();
            // Returning null tells the caller that there is no APK to install.
            return null;
        } finally {
            // Runs on every path, so the file stream, the input stream and the connection are
            // released even after an IOException.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return apkFile;
    }

    /**
     * @param file 安装的路径
     */
    public void installApk(File file, Context context) {
        LogUtil.d("OpenFile", file.getName());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Needed because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.tordania.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The toast appears only if a download is still running when the dialog closes.
        if (isUpdate) {
            ToastUtil.showShort("下载任务正在后台运行，可查看状态栏通知了解进度");
        }
        // From here on, downLoadFile sends its progress to the notification and not to the dialog.
        flag = true;
    }

    // 使用系统默认的证书校验
    public TrustManager[] tM() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates; if
            // this fails, the error is logged and an empty array is returned.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return new TrustManager[0];
        }
    }
}
