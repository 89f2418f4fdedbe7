/*
 * Sorts records with a recorded time in ascending order by comparing their time strings as text.
 * For the fixed-width yyyy-MM-dd HH:mm:ss form, this matches chronological order. A null time
 * becomes the text "null" instead of throwing.
 */
package com.tordania.common.util;

import java.util.Comparator;

/**
 * 按记录时间（yyyy-MM-dd HH:mm:ss）升序
 */
public class ComparatorByDate implements Comparator<ComparatorByDate.Dated> {

    /** 带记录时间的上传数据 */
    public interface Dated {
        String getRecordTime();
    }

    @Override
    public int compare(Dated o1, Dated o2) {
        return String.valueOf(o1.getRecordTime()).compareTo(String.valueOf(o2.getRecordTime()));
    }
}
