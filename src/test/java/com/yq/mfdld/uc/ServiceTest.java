/*
 * Tests the background service pieces. appNative starts LaunchService only while it is not already
 * running. LaunchService posts the tip for the current hour, which opens WelcomeActivity. Restart
 * broadcasts and LaunchBroadcastReceiver route by SERVICE_OP, and NotifyObject fires at most once
 * a day. appNative is initialised with an activity before any of its service calls.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.norlevo.remote.LaunchBroadcastReceiver;
import com.norlevo.remote.LaunchService;
import com.norlevo.remote.NotifyObject;
import com.norlevo.tap.WelcomeActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import sdk.appNative;

public class ServiceTest extends AppTestCase {

    @Test
    public void notificationServiceStartsOnceAndPostsTheHoursTip() throws Exception {
        appNative.initiaize(Robolectric.buildActivity(Activity.class).setup().get());
        // The first call starts LaunchService. Once ActivityManager reports that service as
        // running, a second call starts nothing.
        appNative.startAllService();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(LaunchService.class.getName(), start.getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(running));
        appNative.startAllService();
        assertNull(shadowOf(app()).getNextStartedService());

        Calendar noon = Calendar.getInstance();
        noon.set(2026, Calendar.JANUARY, 1, 12, 30);
        // The clock is fixed at 12:30 so the service picks the midday tip.
        SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
        ServiceController<LaunchService> service = Robolectric.buildService(LaunchService.class, start).create();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).size() == 1);
        // AsyncTask.execute runs tasks one after another, so once this empty task finishes, any
        // task the service queued earlier has finished too.
        AsyncTask<Void, Void, Void> other = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... none) { return null; }
        };
        other.execute();
        await(() -> other.getStatus() == AsyncTask.Status.FINISHED);
        // Notification id 1 carries the midday text, and its content intent targets
        // WelcomeActivity.
        Notification tip = shadowOf(nm).getNotification(1);
        assertEquals("午间体力已恢复，快来领取吧", shadowOf(tip).getContentText().toString());
        Intent open = shadowOf(tip.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app(), WelcomeActivity.class), open.getComponent());

        // Destroying the service leaves no registered receivers.
        service.destroy();
        assertTrue(shadowOf(app()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void restartBroadcastStartsTheServiceOncePerArming() throws Exception {
        appNative.initiaize(Robolectric.buildActivity(Activity.class).setup().get());
        Robolectric.buildService(LaunchService.class).create();
        // The tag arms a single restart: two sends give one broadcast and one service start with
        // FLAG_RESTARTGAME.
        appNative.initRestartGameTag();
        appNative.sendRestartBroadcast();
        appNative.sendRestartBroadcast();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
        Intent restart = shadowOf(app()).getNextStartedService();
        assertEquals(LaunchService.FLAG_RESTARTGAME, restart.getIntExtra(LaunchService.SERVICE_OP, -1));
        assertNull(shadowOf(app()).getNextStartedService());

        LaunchBroadcastReceiver receiver = new LaunchBroadcastReceiver();
        // The receiver forwards op 2 as a service start, while op 3 or no op at all starts
        // nothing.
        receiver.onReceive(app(), new Intent(LaunchService.BROADCAST_ACTION).putExtra(LaunchService.SERVICE_OP, 2));
        assertEquals(2, shadowOf(app()).getNextStartedService().getIntExtra(LaunchService.SERVICE_OP, -1));
        receiver.onReceive(app(), new Intent(LaunchService.BROADCAST_ACTION).putExtra(LaunchService.SERVICE_OP, 3));
        receiver.onReceive(app(), new Intent(LaunchService.BROADCAST_ACTION));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void tipFiresOnceADayInItsHour() {
        // notifyThis(time, hour) is false at hour 8 and true at hour 9. At time + day − 1, still
        // within the same day, it is false again, and at time + day + 1 it is true.
        NotifyObject tip = new NotifyObject(1, 9, 10, "tip");
        // One day in milliseconds, 86,400,000; the L suffix keeps the product in long arithmetic.
        long day = 24 * 3600 * 1000L;
        assertFalse(tip.notifyThis(1000, 8));
        assertTrue(tip.notifyThis(1000, 9));
        assertFalse(tip.notifyThis(1000 + day - 1, 9));
        assertTrue(tip.notifyThis(1000 + day + 1, 9));
    }
}
