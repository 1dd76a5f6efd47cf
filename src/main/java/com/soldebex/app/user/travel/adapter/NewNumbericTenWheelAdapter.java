/*
 * Supplies a wheel picker with multiples of ten, turning index i into (minValue + i) * 10; with
 * bounds 0 and 5 the items read 00, 10, 20, 30, 40 and 50. getNumIndex maps a stored value back to
 * a wheel index, while indexOf works on the unscaled step count.
 */
package com.soldebex.app.user.travel.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NewNumbericTenWheelAdapter implements com.contrarywind.adapter.WheelAdapter {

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
    public NewNumbericTenWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NewNumbericTenWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NewNumbericTenWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }


    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Values under 10 get a leading 0, so 0 reads 00. When a format is given,
            // String.format is used instead and this padding is dropped.
            int value = (minValue + index)*10;
            String text = Integer.toString(value);
            if (value < 10){
                text = "0"+text;
            }
            return format != null ? String.format(format, value) : text;
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        try {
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

    /**
     * Measures the unscaled bounds, adding one character for a minus sign.
     */
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();

        if (minValue < 0) {
            maxLen++;
        }

        return maxLen;
    }

    public int getNumIndex(int num)  {
        // Integer division drops the units, e.g. 35 with minValue 0 gives index 3; anything below
        // the range is clamped to 0.
        int numIndex = num/10 - minValue;
        return numIndex >= 0 ? numIndex : 0;
    }


}
