/*
 * Works out the total byte size of a file or directory tree and formats it with a binary unit.
 * size recurses through directories; formatSize chooses B, KB, MB or GB by 1024 steps.
 */
package com.tordania.common.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件/目录大小
 */
public class FileSizeUtil {

    /** 文件或目录的总大小，按 B/KB/MB/GB 自动换算 */
    public static String getAutoFileOrFilesSize(String path) {
        return formatSize(size(new File(path)));
    }

    /**
     * A missing path counts as 0. A directory whose listing fails, shown by listFiles returning
     * null, also counts as 0 and is not an error.
     */
    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += size(f);
            }
        }
        return total;
    }

    private static String formatSize(long size) {
        // Always two decimals: 1536 bytes gives 1536 / 1024.0 = 1.5, which prints as 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
