/*
 * Adds two doubles through their decimal string forms so the sum avoids binary rounding.
 */
package com.garraria.bianque.utils;

import java.math.BigDecimal;

public class CalculationUtils {
    /**
     * 精确加法: 0.1 + 0.2 gives 0.3, not the double sum 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
