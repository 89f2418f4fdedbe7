/*
 * Static logger that can echo each message to logcat with the calling method, class and line, and
 * writes it with a level header and a numeric type into a Logan store. init must run first: it
 * keeps the application context and, only if the Logan class can be loaded, configures Logan and
 * sets isInit. write, setDebug and upload all check isInit before touching Logan. The debug flag
 * gates logcat output separately from initialisation, and upload sends the stored logs with the
 * app's version data and today's date.
 */
package com.calrovia.android.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.SendLogCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LSLog {


    private static final String TAG = "LS-LOG";
    /**
     * Set only after Logan.init has run; while false, every Logan call in this class is skipped.
     */
    private static boolean isInit = false;
    /**
     * Directory name under the app's external files dir, read only in initLogan, so changing it
     * after init has no effect.
     */
    private static String FILE_NAME = "ls_log";
    private static Context context;
    private static boolean debug;

    public static void init( Context context) {
        // Keeping the application context stops this static field from holding on to an Activity.
        LSLog.context = context.getApplicationContext();
        initLogan();
    }

    public static void d(String message, LogType type) {
        d(message, type, 1);
    }

    public static void i(String message, LogType type) {
        i(message, type, 1);
    }

    public static void w(String message, LogType type) {
        w(message, type, 1);
    }

    public static void e(String message, LogType type) {
        e(message, type, 1);
    }

    /**
     * indexDepth counts wrapper frames between the real caller and this method; the two-argument
     * overloads pass 1 to cover their own frame. Every method on the way to getStackInfo adds one
     * for itself, so the reported frame is the original caller.
     */
    public static void d(String message, LogType type, int indexDepth) {
        indexDepth += 1;
        if (debug) {
            Log.d(TAG, formatPrintLog(message, indexDepth));
        }
        write(Level.DEBUG, message, type, indexDepth);
    }


    public static void i(String message, LogType type, int indexDepth) {
        indexDepth += 1;
        if (debug) {
            Log.i(TAG, formatPrintLog(message, indexDepth));
        }
        write(Level.INFO, message, type, indexDepth);
    }

    public static void w(String message, LogType type, int indexDepth) {
        indexDepth += 1;
        if (debug) {
            Log.w(TAG, formatPrintLog(message, indexDepth));
        }
        write(Level.WARN, message, type, indexDepth);
    }

    public static void e(String message, LogType type, int indexDepth) {
        indexDepth += 1;
        if (debug) {
            Log.e(TAG, formatPrintLog(message, indexDepth));
        }
        write(Level.ERROR, message, type, indexDepth);
    }


    public static void upload(String uploadHost, String sessionId,
                              String deviceId, String uid, SendLogCallback callback) {
        String version = "";
        String appName = "";
        if(context == null||!isInit){
            Log.d(TAG,"请先成初始化Log");
            return;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // versionName goes into appName and versionCode into version; if the package lookup
            // fails, both stay empty and the upload still proceeds.
            appName= packageInfo.versionName;
            version= String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        // The current date, formatted yyyy-MM-dd, is passed to Logan.s as the date argument.
        Logan.s(uploadHost, new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(System.currentTimeMillis())), sessionId,
                deviceId, uid, version, appName, callback);
    }

    private static void initLogan() {

        try {
            Class<?> cls = null;
            try {
                // If the class cannot be found, the method returns before Logan.init, so isInit
                // stays false and messages reach logcat only when debug is on.
                cls = Class.forName("com.dianping.logan.Logan");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (null == cls) {
                return;
            }
        } catch (Throwable t) {
            return;
        }

        // The cache goes in the internal files dir and the log files in FILE_NAME under the
        // external files dir.
        Logan.init(new LoganConfig.Builder()
                .setCachePath(context.getFilesDir().getAbsolutePath())
                .setPath(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + FILE_NAME)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build());
        isInit = true;
    }

    private static void write(Level level, String message, LogType logType, int indexDepth) {
        if (context == null || !isInit) {
            Log.d(TAG, "请先成初始化Log");
            return;
        }
        // Worked trace: a user call to d(msg, type) passes 1, d makes it 2, this makes it 3,
        // formatWriteLog makes it 4, and getStackInfo reads frame 7, which is the user's own
        // frame.
        indexDepth += 1;
        String sourceLog = formatWriteLog(level, message, indexDepth);
        Logan.w(sourceLog, logType.getValue());
    }


    private static String formatWriteLog(Level level, String message, int indexDepth) {
        indexDepth++;
        StackInfo stackInfo = getStackInfo(indexDepth);
        StringBuilder sb = new StringBuilder();
        // Produces, for example, "[WARN] method:onClick(com.x.MainActivity:42)", then a newline
        // and the message; the level prints as its constant name.
        sb.append("[").append(level).append("] method:")
                .append(stackInfo.getMethodName()).append("(")
                .append(stackInfo.getClassName())
                .append(":").append(stackInfo.getLineNum())
                .append(")")
                .append("\n")
                .append(message);
        return sb.toString();
    }

    private static String formatPrintLog(String message, int indexDepth) {
        indexDepth++;
        StackInfo stackInfo = getStackInfo(indexDepth);
        StringBuilder sb = new StringBuilder();
        // Same header as formatWriteLog but without the level, since the logcat call already
        // carries it.
        sb.append("method:")
                .append(stackInfo.getMethodName()).append("(")
                .append(stackInfo.getClassName())
                .append(":").append(stackInfo.getLineNum())
                .append(")")
                .append("\n")
                .append(message);
        return sb.toString();
    }


    /**
     * 设置debug 日志
     */
    public static void setDebug(boolean debug) {
        // The flag is stored before the init check, so the logcat echo works even before init.
        // Logan's own debug mode is set only once initialised, so calling this before init leaves
        // Logan unchanged.
        LSLog.debug = debug;
        if(context == null||!isInit){
            Log.d(TAG,"请先成初始化Log");
            return;
        }
        Logan.setDebug(debug);
    }


    /**
     * 设置日志文件存储目录
     */
    public static void setSFileName(String fileName) {
        LSLog.FILE_NAME = fileName;
    }




    /**
     * The base of 3 skips the frames the trace itself starts with on Android (VM stack capture,
     * Thread.getStackTrace and this method). With indexDepth 3, index 6 is read; a depth past the
     * stack's end throws ArrayIndexOutOfBoundsException.
     */
    public static StackInfo getStackInfo(int indexDepth) {
        int newIndexDepth = 3 + indexDepth;
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        return new StackInfo(ste[newIndexDepth].getClassName(),
                ste[newIndexDepth].getMethodName(),
                ste[newIndexDepth].getLineNumber());
    }


    /**
     * Prints the throwable's full trace into a StringWriter through a PrintWriter. It returns an
     * empty string if printing throws, and the writer is closed in every case.
     */
    private static String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);

            throwable.printStackTrace(pw);

            return sw.toString();

        } catch (Exception e) {
            return "";
        } finally {

            if (pw != null) {
                pw.close();
            }

        }
    }

    private static class StackInfo {
        private String className;
        private String methodName;
        private int lineNum;


        public StackInfo(String className, String methodName, int lineNum) {
            this.className = className;
            this.methodName = methodName;
            this.lineNum = lineNum;
        }

        public String getClassName() {
            return className;
        }

        public String getMethodName() {
            return methodName;
        }

        public int getLineNum() {
            return lineNum;
        }
    }

    /**
     * value is handed to Logan.w as the log type number.
     */
    public enum LogType {

        UNKNOWN(0, "unknown"),
        CRASH(1, "crash日志"),
        CODE_LEVEL(2, "代码级日志"),
        NETWORK_LEVEL(3, "网络级日志"),
        PUSH(4, "PUSH日志"),
        USER_ACTION(5, "用户行为日志");

        private int value;
        private String des;

        private LogType(int value, String des) {
            this.value = value;
            this.des = des;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are shared, so this changes the number that every later write of this
         * constant sends.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Only the constant's name is used, inside the bracketed header of file entries.
     */
    private enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }

}
