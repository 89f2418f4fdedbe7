package com.tordania.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

    @Test
    public void roundingRules() {
        // half up, not half even
        assertEquals("2.3", NumberUtil.formatOneDecimal(2.25));
        assertEquals("3", NumberUtil.formatOneDecimal(3.04));
        assertEquals("2.50", NumberUtil.formatTwoDecimal(2.5));
        assertEquals("3", NumberUtil.format2Integer(2.5));
        // whole numbers lose the ".0", fractions keep their digits, negative ones too
        assertEquals("2", NumberUtil.formatByDecimal(2.0));
        assertEquals("-2.5", NumberUtil.formatByDecimal(-2.5));
        assertEquals("1.5", NumberUtil.formatByDecimal(1.5f));
        assertEquals("12,345", NumberUtil.formatMoney(12345));
        assertEquals("3", NumberUtil.formatRoundOff(2.5));
        // calorie arithmetic of the diet screens stays exact in decimal
        assertEquals(0.3, BigDecimalUtil.add(0.1, 0.2), 0);
        assertEquals(1.1, BigDecimalUtil.sub(3.3, 2.2), 0);
        assertEquals(0.35, BigDecimalUtil.mul(3.5, 0.1), 0);
    }
}
