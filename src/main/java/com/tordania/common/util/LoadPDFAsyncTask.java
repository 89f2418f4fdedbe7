/*
 * Downloads the PDF at the first URL argument into the PDF directory under the given file name, on
 * a background thread. It reports byte progress and the final File to the listener on the main
 * thread. An existing non-empty file is returned without a request. A new download goes to a .part
 * file and is renamed only after the whole body is written, so a cached file comes from a finished
 * download.
 */
package com.tordania.common.util;

import android.os.AsyncTask;

import com.tordania.common.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载 PDF 到 Constants.PDF_DIR/fileName，已下载过的直接返回
 */
public class LoadPDFAsyncTask extends AsyncTask<String, Integer, File> {

    public interface OnLoadPDFListener {
        void onCompleteListener(File file);

        void onFailureListener();

        void onProgressListener(Integer curPro, Integer maxPro);
    }

    private final String fileName;
    private OnLoadPDFListener listener;

    public LoadPDFAsyncTask(String fileName) {
        this.fileName = fileName;
    }

    public void setOnLoadPDFListener(OnLoadPDFListener listener) {
        this.listener = listener;
    }

    @Override
    protected File doInBackground(String... urls) {
        File dir = new File(Constants.PDF_DIR);
        File file = new File(dir, fileName);
        // Any file already there with content counts as done.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        // If the directory can't be created, the task fails and the listener's onFailureListener
        // runs.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File part = new File(dir, fileName + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // contentLength is -1 when the server sends no length, so maxPro can be -1.
            int max = (int) body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                int cur = 0;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    cur += n;
                    // Progress is published after every chunk of up to 8192 bytes; cur is the
                    // running total.
                    publishProgress(cur, max);
                }
            }
            // A failed rename returns null and leaves the .part file behind.
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            LogUtil.e("PDF下载失败: " + e.getMessage());
            // Removes a partial download so the next attempt starts clean.
            part.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgressListener(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // Without a listener, the result is dropped.
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onCompleteListener(file);
        } else {
            listener.onFailureListener();
        }
    }
}
