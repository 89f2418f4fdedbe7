/*
 * Adds, subtracts and multiplies doubles by turning each one into a BigDecimal through
 * Double.toString, so the arithmetic works on the shortest decimal form of each value. For
 * example, add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004; the exact result is then
 * rounded back to the nearest double.
 */
package com.tordania.common.util;

import java.math.BigDecimal;

/**
 * double 精确运算（经十进制字符串换算，避免二进制误差）
 */
public class BigDecimalUtil {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
