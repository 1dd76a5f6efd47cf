/*
 * Wheel picker contract: item text by index, item count, a value's index and the longest text
 * length.
 */
package com.soldebex.app.user.travel.adapter;

public interface WheelAdapter {

    // 获取item内容
    String getItem(int index);
    // 获取item条目数
    int getItemsCount();
    // 索引
    int indexOf(Object o);
    // 获取最大长度
    int getMaximumLength();
}
