/*
 * Supplies a wheel with one item per value from minValue to maxValue inclusive, but each item's
 * text is taken by index from the formats array rather than computed from the value. indexOf maps
 * a value back to its index by subtracting minValue. getMaximumLength measures the widest number
 * in the range.
 */
package com.brisalor.user.travel.adapter;

/**
 * The simple Array wheel adapter
 */
public class EnumerateWheelAdapter implements WheelAdapter {

    // 枚举使用的最少值
    private static final int DEFAULT_MIN_VALUE = 0;
    // 设置默认的最大值
    public static final int DEFAULT_MAX_VALUE = 9;

    // 最大值
    private int maxValue;

    // 最小值
    private int minValue;

    // 输出格式
    private String[] formats;

    /**
     * 空初始化
     */
    public EnumerateWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * 构造函数
     */
    public EnumerateWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * 构造函数
     */
    public EnumerateWheelAdapter(int minValue, int maxValue, String[] format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.formats = format;
    }

    @Override
    public String getItem(int index) {
        // An index inside the range but beyond the formats array, or with no formats at all,
        // yields null. Example: range 0..9 with three formats returns null for index 5.
        if (index >= 0 && index < getItemsCount()) {
            if(formats!=null && index<formats.length){
                return formats[index];
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive of both ends, e.g. 0..9 gives 10.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Unboxes o as an Integer. A null or non-Integer argument throws, which is caught and
            // returns -1. The result is not checked against the range.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getMaximumLength() {
        // Counts the digits of the larger absolute bound, plus one for a minus sign, e.g. -12..5
        // gives 3. The formats strings are not measured.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }

}
