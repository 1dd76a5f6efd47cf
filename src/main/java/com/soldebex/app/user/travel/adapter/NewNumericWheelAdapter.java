/*
 * Supplies a wheel picker with the consecutive integers minValue to maxValue, index i showing
 * minValue + i, optionally through a String.format pattern. getNumIndex and indexOf map a value
 * back to its index.
 */
package com.soldebex.app.user.travel.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NewNumericWheelAdapter implements com.contrarywind.adapter.WheelAdapter {

    // 默认范围
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    // 最小值和最大值
    private int minValue;
    private int maxValue;

    // 格式
    private String format;

    /**
     * 构造器
     *
     */
    public NewNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NewNumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NewNumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }


    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text = Integer.toString(value);
            // With format %02d, bounds 1 and 12 show 01 to 12; without a format they show plain
            // numbers 1 to 12.
            return format != null ? String.format(format, value) : text;
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A value that is not an Integer, including null, is caught and reported as -1.
            return (Integer) o-minValue;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public int getMaximumLength() {
        // For example, with bounds -5 and 12 the larger magnitude 12 has two digits, and one more
        // for the sign gives 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();

        if (minValue < 0) {
            maxLen++;
        }

        return maxLen;
    }

    public int getNumIndex(int num)  {
        // Values below minValue clamp to index 0, e.g. 0 with minValue 1; values above the range
        // are not clamped.
        int numIndex = num - minValue;
        return numIndex >= 0 ? numIndex : 0;
    }


}
