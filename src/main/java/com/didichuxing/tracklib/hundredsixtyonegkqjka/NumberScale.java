package com.didichuxing.tracklib.hundredsixtyonegkqjka;

/**
 * float 数据根据尺度转换为 int
 */
public class NumberScale {


    /**
     * 将 float 等比例放大 10 的幂次方，并转为 int。
     *
     * @param value       待转换的数值
     * @param scaleFactor 10 的幂次
     * @return 放大后值
     */
    public static int scale(float value, int scaleFactor) {
        // Truncates toward zero rather than rounding, e.g. scale(1.239f, 2) gives 123 and -1.5 at
        // scale 0 gives -1. Results beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) (value * Math.pow(10D, scaleFactor));
    }


    /**
     * 将 double 等比例放大 10 的幂次方，并转为 int。
     *
     * @param value       待转换的数值
     * @param scaleFactor 10 的幂次
     * @return 放大后的值
     */
    public static int scale(double value, int scaleFactor) {

        // The double overload avoids float precision loss before multiplying; truncation and
        // clamping behave as in the float version.
        return (int) (value * Math.pow(10D, scaleFactor));
    }
}
