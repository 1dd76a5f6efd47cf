/*
 * Supplies a wheel whose items are multiples of ten: index i shows (minValue + i) * 10, either
 * zero-padded or passed through the optional format string. getNumIndex maps a shown value back to
 * its index. indexOf works in the unscaled units instead.
 */
package com.brisalor.user.travel.adapter;

/**
 * The simple Array wheel adapter
 */
public class NewNumbericTenWheelAdapter implements com.contrarywind.adapter.WheelAdapter {

    // 默认的最小值
    private static final int DEFAULT_MIN_VALUE = 0;
    // 设置默认的最大值
    public static final int DEFAULT_MAX_VALUE = 9;

    // 最大值
    private int maxValue;

    // 最小值
    private int minValue;

    // 输出格式
    private String format;

    /**
     * 空初始化
     */
    public NewNumbericTenWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * 构造函数
     */
    public NewNumbericTenWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * 构造函数
     */
    public NewNumbericTenWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {

            // Example with minValue 0: index 0 gives 0 and index 3 gives 30.
            int value = (minValue + index) * 10;

            String text = Integer.toString(value);
            // With a non-negative range, only the value 0 falls under 10, so it alone is shown as
            // "00".
            if (value < 10) {
                text = "0" + text;
            }
            if (format != null) {
                // A format replaces the padded text and receives the multiplied value, e.g. "%02d"
                // with 30 gives "30".
                text = String.format(format, value);
            }
            return text;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Takes an unscaled value, so indexOf(3) is 3 when minValue is 0, while getNumIndex
            // expects 30 for the same item. A null or non-Integer argument returns -1.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

    public int getMaximumLength() {
        // Measures the unscaled bounds. For 0..5 it returns 1, while shown labels such as "50"
        // have two characters.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }

    public int getNumIndex(int value) {

        // Integer division drops the units digit, e.g. 35 becomes 3.
        int num = value / 10;

        int index = num - minValue;

        // Values below the range clamp to index 0. Values above maxValue are not clamped, e.g.
        // maxValue 5 and value 90 give 9.
        if (index < 0) {
            index = 0;
        }

        return index;
    }
}
