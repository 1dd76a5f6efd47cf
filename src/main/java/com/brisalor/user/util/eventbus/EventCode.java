/*
 * Holds integer codes that identify event-bus messages by type.
 */
package com.brisalor.user.util.eventbus;

public class EventCode {
    /**
     * 网络协议推送司警信息
     */
    public final static int EVENT_WEB_INSERT_POLICE = 1000;
}
