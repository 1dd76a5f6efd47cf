package com.soldebex.app.user.core.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * @对象描述 : LiveDataBus EventBus 消息服务类
 */
public class EventUtils {

    /**
     * 发送事件
     *
     * @param EVENT_TAG 事件标识
     * @param data      事件携带数据
     * @param <T>       泛型
     */
    public synchronized static <T> void post(String EVENT_TAG, T data) {
        LiveEventBus.get(EVENT_TAG).post(data);
    }

    public synchronized static <T> void post(String EVENT_TAG, T data, long delayTime) {
        // delayTime is passed to postDelay unchanged, in that method's time unit.
        LiveEventBus.get(EVENT_TAG).postDelay(data, delayTime);
    }

}
