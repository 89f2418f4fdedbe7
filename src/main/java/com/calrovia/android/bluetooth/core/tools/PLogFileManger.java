/*
 * Appends log text to size-capped text files in one directory, grouped by a tag in the file name.
 * wireLogtoFile keeps using the cached current file until it passes the size limit or the tag
 * changes. It then calls getNewLogFile, which lists the directory, sorts the log files oldest
 * first and deletes those older than seven days. It reuses the newest same-day file for the tag if
 * that file is under the limit; otherwise createNewLogFile makes a fresh one.
 */
package com.calrovia.android.bluetooth.core.tools;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PLogFileManger {

    /**
     * Size limit for one log file; once it is reached, writes move to another file.
     */
    private static final int FILE_MAX_SIZE = 1024 * 1024;// 1M
    private static final int FILE_MAX_NUM = 15;

    private static final String FILETAG="eg";
    /**
     * Gives new file names a month-day and time-to-the-second suffix, so two files with the same
     * tag created within one second get the same name.
     */
    private static final SimpleDateFormat FILE_DATA_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss");
    private FileFilter fileFilter = new FileFilter() {

        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName().toLowerCase();
            // Names are lowercased first, so the "Log" prefix of created files matches; the tag
            // check elsewhere is case-sensitive.
            return name.startsWith("log") && name.endsWith(".txt");
        }
    };

    private String mLogFileDir;
    private File mCurrentLogFile;
    public PLogFileManger(String logFilePath) {
        mLogFileDir = logFilePath;
    }


    public void wireLogtoFile(String filetag,String log) {
        if (TextUtils.isEmpty(filetag)) {
            filetag = FILETAG;
        }

        // The cached file is kept while it is at or under the limit and its name contains the tag;
        // a null cache, an oversized file or a different tag goes through getNewLogFile.
        if (mCurrentLogFile != null && mCurrentLogFile.length() <= FILE_MAX_SIZE) {
            if (!mCurrentLogFile.getName().contains(filetag)) {
                mCurrentLogFile = getNewLogFile(filetag);
            }
        } else {
            mCurrentLogFile = getNewLogFile(filetag);
        }

        // Null means the file could not be created, and the log text is dropped.
        if (mCurrentLogFile == null) {
            return;
        }
        writeToFile(log, mCurrentLogFile.getPath());
    }

    private File getNewLogFile(String filetag) {
        File[] files = new File(mLogFileDir).listFiles(fileFilter);

        // A null result means the directory is missing or unreadable; createNewLogFile then tries
        // to create it.
        if (files == null || files.length == 0) {
            return createNewLogFile(filetag);
        }

        List<File> fileList = sortFiles(files);// 按照时间排序fileList

        // 删除7天之前修改过的日志文件
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);

        long historyTime = calendar.getTime().getTime();// 保留期限

        File eraseFile;
        // Deleted files stay in fileList, but since they are older than seven days they fail the
        // same-day test in getLastLogFile.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            eraseFile = fileList.get(i);
            if (eraseFile.lastModified() < historyTime) {
                deleteFile(eraseFile);
            }
        }

        File newFile = getLastLogFile(fileList,filetag);

        if (newFile == null) {
            // 创建新log文件，新log文件名
            return createNewLogFile(filetag);
        } else {
            // Strictly under the limit here, while wireLogtoFile keeps a file up to and including
            // it.
            if (newFile.length() < FILE_MAX_SIZE) {
                return newFile;
            } else {
                // 创建新log文件，新log文件名
                return createNewLogFile(filetag);
            }
        }
    }

    private File getLastLogFile(List<File> fileList, String filetag) {
        // Walks from the end because the list is sorted oldest first, so the newest same-day file
        // with the tag is returned.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            File file = fileList.get(i);
            if (file.getName().contains(filetag) && onSameDay(file.lastModified())) {
                return file;
            }
        }
        return null;
    }

    public static final long MILLIS_IN_DAY = 1000L * 60 * 60 * 24;
    public static final int SECONDS_IN_DAY = 60 * 60 * 24;

    /**
     * 是否是同一天之内
     */
    public static boolean onSameDay(long logtime) {
        long now = System.currentTimeMillis();
        // 时间差必须在一天之内
        long dTime = now - logtime;
        // Timestamps a full day or more apart, in either direction, cannot fall on the same
        // calendar day.
        if (dTime < MILLIS_IN_DAY && dTime > -MILLIS_IN_DAY) {

        } else {
            return false;
        }
        return toDay(now) == toDay(logtime);
    }

    /**
     * 将毫秒时间换算为本地时区的天数
     */
    private static long toDay(long millis) {
        // Shifts UTC millis by the zone offset, then divides, giving a local day count; with a +8
        // hour offset, 20:00 UTC counts as the next day.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }


    private List<File> sortFiles(File[] files) {
        // The list is backed by the array, so sorting orders the array in place; the list cannot
        // be resized.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new FileComparator());
        return fileList;
    }

    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            // Ascending by last-modified time, so the oldest file comes first.
            if (file1.lastModified() < file2.lastModified()) {
                return -1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    private void writeToFile(String content, String filePath) {
        FileWriter fw = null;
        try {
            // true opens the file in append mode; errors are printed and swallowed, so the caller
            // never sees a failed write.
            fw = new FileWriter(filePath, true);
            fw.write(content);
            fw.flush();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据路径dirPath下的删除文件目录
     */
    private synchronized boolean deleteFile(File dirPath) {
        if (dirPath == null) {
            return true;
        }
        // Directory contents are deleted recursively first; the first failure returns false and
        // leaves the remaining entries in place.
        if (dirPath.isDirectory()) {
            File[] files = dirPath.listFiles();
            if (files != null) {
                for (File file : files) {
                    // 递规的方式删除文件夹
                    boolean flag = deleteFile(file);
                    if (!flag) {
                        return false;
                    }
                }
            }
        }
        if (dirPath.exists()) {
            if (!dirPath.delete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 创建一个日志文件
     */
    private synchronized File createNewLogFile(String filetag) {
        String filePath = mLogFileDir + "/Log" + filetag + FILE_DATA_FORMAT.format(new Date()) + ".txt";
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File target = new File(filePath);
        // A file with this name already exists, created within the same second, so it is reused.
        if (target.isFile()) {
            return target;
        }
        final File dir = target.getParentFile();
        // Creates missing parent directories; returns null if that step or the file creation
        // fails.
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            try {
                if (target.createNewFile()) {
                    return target;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
