/*
 * A Robolectric test follows a push message to a tap. The notification built by MyMessageReceiver
 * must carry the message text, and its content intent must target NotificationReceiver. That
 * receiver, called with an empty process list, must start AppStartActivity in a new task.
 */
package com.brisalor.user.ali_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.soldebex.app.user.activity.login.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    @Test
    public void aTappedNotificationOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The push carries a title, a text and an empty extras map.
        new MyMessageReceiver().onNotification(app, "行程提醒", "司机已到达上车点", new HashMap<>());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("司机已到达上车点", shadowOf(shown).getContentText().toString());

        // The saved intent is the one wrapped inside the notification's PendingIntent, so it is
        // what a real tap would send.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // No processes are reported as running, so the receiver sees the app as not running.
        shadowOf(activities).setProcesses(Collections.emptyList());
        new NotificationReceiver().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from a receiver rather than an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that, so the flag must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
