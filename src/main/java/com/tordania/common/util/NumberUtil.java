/*
 * Turns float, double and int values into display strings, either through shared DecimalFormat
 * patterns or through plain casts and String.valueOf. The static block sets the one-decimal,
 * two-decimal and integer patterns to HALF_UP, so the methods built on them round halves away from
 * zero rather than to even.
 */
package com.tordania.common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    private static final DecimalFormat FORMAT_DECIMAL_ZERO = new DecimalFormat("#");
    private static final DecimalFormat FORMAT_DECIMAL_ONE = new DecimalFormat("#.#");
    private static final DecimalFormat FORMAT_DECIMAL_TWO = new DecimalFormat("0.00");
    private static final DecimalFormat FORMAT_MONEY = new DecimalFormat("#,###");

    static {
        // Example: format2Integer(2.5) gives "3" here, where the default half-even mode would give
        // "2".
        FORMAT_DECIMAL_ZERO.setRoundingMode(RoundingMode.HALF_UP);
        FORMAT_DECIMAL_ONE.setRoundingMode(RoundingMode.HALF_UP);
        FORMAT_DECIMAL_TWO.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * 保留一位小数(会舍入)
     *
     * @param decimalF
     * @return
     */
    public static String formatOneDecimal(float decimalF) {
        return FORMAT_DECIMAL_ONE.format(decimalF);
    }

    /**
     * 保留一位小数(会舍入)
     *
     * @param decimalD
     * @return
     */
    public static String formatOneDecimal(double decimalD) {
        return FORMAT_DECIMAL_ONE.format(decimalD);
    }

    /**
     * 保留两位小数(会舍入, 少于两位补零)
     *
     * @param decimalD
     * @return
     */
    public static String formatTwoDecimal(double decimalD) {
        return FORMAT_DECIMAL_TWO.format(decimalD);
    }

    /**
     * 格式化为数字
     *
     * @param decimalD
     * @return
     */
    public static String format2Integer(double decimalD) {
        return FORMAT_DECIMAL_ZERO.format(decimalD);
    }

    /**
     * 格式化四舍五入的小数
     *
     * @param num
     * @return
     */
    public static String format2RoundOffByDecimal(double num) {
        // Only positive values with a fraction take the formatOneDecimal branch, so 3.75 gives
        // "3.8". For -2.5, % 1 yields -0.5, so it falls through to truncation and gives "-2".
        if (num % 1 > 0) {
            return formatOneDecimal(num);
        }
        return String.valueOf((int) num);
    }

    /**
     * 根据小数判断输出具体数字
     *
     * @param num
     * @return
     */
    public static String formatByDecimal(double num) {
        // Math.abs lets negative fractions such as -2.5 print in full as "-2.5". Whole values drop
        // the ".0", so 3.0 gives "3".
        if (Math.abs(num % 1) > 0) {
            return String.valueOf(num);
        }
        return String.valueOf((int) num);
    }

    /**
     * 根据小数判断输出具体数字
     *
     * @param num
     * @return
     */
    public static String formatByDecimal(float num) {
        if (Math.abs(num % 1) > 0) {
            return String.valueOf(num);
        }
        return String.valueOf((int) num);
    }

    /**
     * 格式化钱(千进位)
     *
     * @param num
     * @return
     */
    public static String formatMoney(int num) {
        // 1234567 becomes "1,234,567", using the grouping symbol of the default locale.
        return FORMAT_MONEY.format(num);
    }

    /**
     * 加0.5后截断取整
     */
    public static String formatRoundOff(double num) {
        // The cast truncates toward zero, so 2.5 gives "3" but -2.7 gives (int)(-2.2), which is
        // "-2".
        int i = (int) (num + 0.5D);
        return Integer.toString(i);
    }


}
