package com.soldebex.app.user.travel.adapter;

/**
 * 数字枚举选择适配器
 */
public class EnumerateWheelAdapter implements WheelAdapter {

    // 默认范围
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    // 最小值和最大值
    private int minValue;
    private int maxValue;

    // 格式
    private String[] formats;

    /**
     * 构造器
     *
     */
    public EnumerateWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * 构造器
     *
     * @param minValue the tips' min value
     * @param maxValue the tips' max value
     */
    public EnumerateWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * 构造器
     *
     * @param minValue the tips' min value
     * @param maxValue the tips' max value
     * @param format   the item texts
     */
    public EnumerateWheelAdapter(int minValue, int maxValue, String[] format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.formats = format;
    }

    @Override
    public String getItem(int index) {
        // Indexes beyond the range or past the end of formats give null instead of throwing.
        if (index >= 0 && index < getItemsCount() && formats != null
                && index < formats.length) {
            return formats[index];
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Non-Integer or null input falls into the catch and returns -1; values outside the
            // range are not checked.
            int value = (Integer) o;
            return value - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getItemsCount() {
        // Both bounds are inclusive, so 0..9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Width of the widest number plus one for the minus sign, for example -12..5 gives 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();

        if (minValue < 0) {
            maxLen ++;
        }

        return maxLen;
    }

}
