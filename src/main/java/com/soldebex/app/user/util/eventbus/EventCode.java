/*
 * Holds integer codes that identify event messages.
 */
package com.soldebex.app.user.util.eventbus;

public class EventCode {
    public static final int EVENT_WEB_INSERT_POLICE = 1000;
}
