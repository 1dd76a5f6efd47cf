package com.soldebex.app.user.core.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class TextViewSpannable {


    /**
     * 改变关键字颜色
     * @param color  要改变的颜色
     * @param content 要改变的文案
     * @param key  关键字  需要改变的文字
     * @return 设置了颜色的文案
     */
    public static CharSequence matcherSearchText(int color, String content, String key) {

        // The word lengths here come from the original content, spaces included, and drive the
        // index mapping back into it.
        String[] strs = content.split(" ");

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        /**
         * 处理关键字   高亮变色时  去掉空格
         */
        content = content.replace(" ", "");
        /**
         * 处理关键字   高亮变色时  去掉空格、*和#
         */
        key = key.replace(" ", "");
        key = key.replace("*", "");
        key = key.replace("#", "");
        int start = -1;
        int end = -1;
        boolean key_start = false;
        int start_num = 0;
        // Key and content are compared with spaces removed, so "12 34" matches key "1234"; an
        // empty key highlights nothing.
        if (!key.isEmpty() && content.indexOf(key) != -1) {
            int k_s = content.indexOf(key);
            for (int j = 0; j < strs.length; j++) {
                //先把字符串数组添加到长度 组成  123456   字符串去出它的下标 那个数组下标的数字 就是字符起始位置
                start_num = start_num + strs[j].length();
                if (!key_start) {
                    if (k_s < start_num) {
                        //遍历数组时添加到分隔符我部分  +自己的下标就是 返回的起始位置
                        start = k_s + j;
                        key_start = true;
                    }
                }

                // The end is found with the same offset; in the example 2+2<=5 gives end=4+1=5,
                // covering "34".
                if (key.length() + k_s <= start_num) {
                    end = key.length() + k_s + j;
                    break;
                }

            }

            // The offsets assume one space between words; runs of spaces or a leading space shift
            // the highlighted range.
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
