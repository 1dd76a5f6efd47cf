/*
 * Debounces repeated calls. check finds the OneClick for the given key in a shared LimitQueue of
 * 20, or creates and enqueues one, then returns that tracker's check result.
 */
package com.soldebex.app.user.util;

/**
 * 防抖动工具类
 */
public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    /**
     * 判断方法是否在短期内已经被调用
     *
     * @param o 用于辨识是否是相同的调用
     * @return {@code true}: 方法已经被调用（短期内重复，不执行）<br>{@code false}: 方法没有被调用（可以执行方法里的代码）
     */
    public static boolean check(Object o) {
        String methodName;
        // A null argument makes the key the method name taken from a fixed frame of the current
        // thread's stack trace.
        if (o == null) methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        else methodName = o.toString();
        for (OneClick item : queue.getArrayList()) {
            if (item.getMethodName().equals(methodName)) {
                return item.check();
            }
        }
        OneClick item = new OneClick(methodName);
        queue.offer(item);
        return item.check();
    }


}
