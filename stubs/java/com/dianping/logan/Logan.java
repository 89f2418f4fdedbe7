// Stand-in for Logan (com.dianping.logan.Logan), the native log writer, not served here: lines go
// in plain text to one file per day under the configured path, and s() posts a day's file.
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

public class Logan {
    private static LoganConfig config;
    private static boolean debug;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        new File(config.path).mkdirs();
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    private static File dayFile(String date) {
        return new File(config.path, date);
    }

    public static synchronized void w(String log, int type) {
        if (config == null) {
            return;
        }
        String line = System.currentTimeMillis() + "\t" + type + "\t" + log.replace('\n', ' ') + "\n";
        try (OutputStream out = new FileOutputStream(dayFile(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignore) {
        }
    }

    public static void s(final String url, final String date, final String appId, final String unionId,
                         final String deviceId, final String buildVersion, final String appVersion,
                         final SendLogCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                byte[] data = null;
                try {
                    File file = dayFile(date);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("fileDate", date);
                    connection.setRequestProperty("appId", appId);
                    connection.setRequestProperty("unionId", unionId);
                    connection.setRequestProperty("deviceId", deviceId);
                    connection.setRequestProperty("buildVersion", buildVersion);
                    connection.setRequestProperty("appVersion", appVersion);
                    try (OutputStream out = connection.getOutputStream()) {
                        if (file.exists()) {
                            out.write(Files.readAllBytes(file.toPath()));
                        }
                    }
                    status = connection.getResponseCode();
                    try (InputStream in = connection.getInputStream()) {
                        data = in.readAllBytes();
                    }
                } catch (IOException ignore) {
                }
                if (callback != null) {
                    callback.onLogUpload(status, data);
                }
            }
        }).start();
    }
}
