// Stand-in for the Logan logging SDK (com.dianping.android.sdk:logan), not served here.
package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file a day under the configured path and uploads a day's file to a
 * URL on request.
 */
public class Logan {
    private static LoganConfig config;
    private static boolean debug;

    public static synchronized void init(LoganConfig loganConfig) {
        config = loganConfig;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    private static File dayFile(String day) {
        return new File(config.path, day + ".log");
    }

    public static synchronized void w(String log, int type) {
        // Without init this stub drops the line silently, while the SDK throws a RuntimeException.
        // It also writes plain text at once on the calling thread, where the SDK encrypts and
        // buffers on its own thread.
        if (config == null || config.path == null) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = dayFile(day);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write((System.currentTimeMillis() + "\t" + type + "\t" + log + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the day's log file to the URL, with the identifying fields as headers; the callback
     * gets the HTTP status and the answer (or -1 when nothing could be sent).
     */
    public static void s(final String url, final String date, final String appId, final String unionId, final String deviceId,
                         final String buildVersion, final String appVersion, final SendLogCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                byte[] answer = null;
                try {
                    File file = config == null ? null : dayFile(date);
                    if (file != null && file.isFile()) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("fileDate", date);
                        connection.setRequestProperty("appId", appId);
                        connection.setRequestProperty("unionId", unionId);
                        connection.setRequestProperty("deviceId", deviceId);
                        connection.setRequestProperty("buildVersion", buildVersion);
                        connection.setRequestProperty("appVersion", appVersion);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(Files.readAllBytes(file.toPath()));
                        }
                        status = connection.getResponseCode();
                        try (InputStream in = connection.getInputStream()) {
                            answer = in.readAllBytes();
                        }
                    }
                } catch (IOException e) {
                    if (debug) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onLogUpload(status, answer);
                }
            }
        }, "logan-upload").start();
    }
}
