package com.example.administrator.parrotdriving.Utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices: doubles subtracted through their decimal text, so that
 * 0.3 - 0.1 gives 0.2 and not 0.19999999999999998.
 */
public class Arith {

    /** v1 - v2, exactly. */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
