/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. On a crash it writes the stack trace to a timestamped log file in the crash directory.
 * It then passes the exception on to that earlier handler.
 */
package com.tordania.common.util;

import android.content.Context;

import com.tordania.common.constant.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：写入 Constants.CRASH_DIR 后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The check stops a repeated init from saving this handler as its own predecessor, which
        // would make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File dir = new File(Constants.CRASH_DIR);
        if (dir.exists() || dir.mkdirs()) {
            // The file name has one-second resolution.
            String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date()) + ".log";
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
                e.printStackTrace(writer);
            } catch (IOException ignored) {
                // 写日志失败不影响系统处理
            }
        }
        // Passing the exception on lets the previous handler carry on its normal crash handling;
        // without one, nothing further runs here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
