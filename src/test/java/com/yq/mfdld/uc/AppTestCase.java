package com.yq.mfdld.uc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.norlevo.tap.harry;
import com.tendcloud.tenddata.TalkingDataGA;

import engine.NativeEngine;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sdk.ally.AllyPlatformEntry;
import server.CsdkServer;

/** Runs each test with the CSDK server stand-in up and the engine stand-in's record empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected CsdkServer server;

    @Before
    public void startServer() {
        server = CsdkServer.start();
        NativeEngine.received.clear();
        NativeEngine.updatePending = false;
        TalkingDataGA.records.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    /** Starts the game activity and waits for the channel SDK init result. */
    protected static harry startGame() throws InterruptedException {
        harry game = Robolectric.buildActivity(harry.class).setup().get();
        await(() -> !ShadowLog.getLogsForTag("AllyCsdkInterface").isEmpty());
        return game;
    }

    /** Calls an engine entry of AllyPlatformEntry the way the engine does (they are private). */
    protected static void callEntry(String name, ClassParameter<?>... args) {
        ReflectionHelpers.callStaticMethod(AllyPlatformEntry.class, name, args);
    }
}
