/*
 * Rounds doubles to a given number of decimals and averages them.
 */
package com.lorbezo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    public static double formatDouble(double d, int scale) {
        // BigDecimal.valueOf(double) uses the double's shortest decimal string, so 2.675 with
        // scale 2 gives 2.68.
        BigDecimal bg = BigDecimal.valueOf(d);
        return bg.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
    /**
     * 取某位小数点以后的位数 不进位
     */
    public static double formatDoubleFloor(double d, int scale) {
        // new BigDecimal(d) takes the exact binary value and FLOOR rounds toward negative
        // infinity, so -1.231 with scale 2 gives -1.24.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(scale, RoundingMode.FLOOR).doubleValue();
    }

    public static double formatDoubleHalfUp(double d,int scale){
        BigDecimal bg = BigDecimal.valueOf(d);
        return bg.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int formatDoubleDOWN(double d, int scale) {
        // The int cast truncates toward zero: 3.756 with scale 2 gives 375; results beyond the int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) (d * Math.pow(10, scale));
    }

    public static double average(double... nums) {
        double sum = 0.0;
        for (double num : nums) {
            sum += num;
        }
        // With no arguments this is 0.0 / 0, which gives NaN.
        return sum / nums.length;
    }
}
