/*
 * Drives the main game activity harry, started through startGame, and checks what it sets up: the
 * wake lock, static activity references, the channel SDK adapter, the library-load choice, dialogs
 * opened from static methods, and lifecycle forwarding to the adapter. Dialog calls post work to
 * the main looper, so the tests idle the looper before reading
 * ShadowAlertDialog.getLatestDialog(). Messages sent to the engine are read in order from
 * NativeEngine.received.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.norlevo.tap.PhoneInfo;
import com.norlevo.tap.appConfig;
import com.norlevo.tap.harry;

import engine.NativeEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import sdk.ally.AllyPlatformEntry;
import sdk.appNative;
import sdk.gameSdk.AllyCsdkInterface;

public class GameTest extends AppTestCase {

    @Test
    public void gameStartJoinsTheChannelSdk() throws Exception {
        // After start, the wake lock is held and both appNative and PhoneInfo refer to this same
        // activity instance.
        harry game = startGame();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertSame(game, appNative.mAppActivity);
        assertSame(game, PhoneInfo.mAppActivity);
        assertEquals("确定", appConfig.mOkBtn);
        assertTrue(AllyPlatformEntry.mAllyInterface instanceof AllyCsdkInterface);
        assertTrue(logged("AllyCsdkInterface", "初始化成功"));
        assertEquals(appConfig.mLocalFilesPath, harry.GetLocalResPath());

        // selectLoadLibrary gives status 0 while mLocalLibFile is absent and 1 once any file, even
        // an empty one, exists there. The parent directories must be made first.
        appConfig.selectLoadLibrary();
        assertEquals(0, appConfig.mLoadLibraryStatus);
        File lib = new File(appConfig.mLocalLibFile);
        lib.getParentFile().mkdirs();
        lib.createNewFile();
        appConfig.selectLoadLibrary();
        assertEquals(1, appConfig.mLoadLibraryStatus);
    }

    /**
     * Opens a mixed dialog of the given type, runs the pending main-looper tasks so it gets shown,
     * and returns the latest dialog; for a type that shows nothing, that is an older dialog or
     * null.
     */
    private static AlertDialog open(String[] info, int type) {
        harry.openMixedDialog(info, type);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void alertDialogOkRestartsAndExits() throws Exception {
        startGame();
        // Type 1 uses info[0] as the title and info[1] as the message. OK sends a broadcast with
        // the LaunchBroadcastReceiver action, sends exitApp to the engine and kills the process.
        AlertDialog dialog = open(new String[] {"公告", "服务器维护"}, 1);
        assertEquals("公告", shadowOf(dialog).getTitle().toString());
        assertEquals("服务器维护", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.norlevo.harry.LaunchBroadcastReceiver", shadowOf(app()).getBroadcastIntents().get(0).getAction());
        assertTrue(NativeEngine.received.contains("exitApp"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void inputDialogFiltersEmojiAndSendsTheInput() throws Exception {
        startGame();
        // info[0] is the title and info[2] the initial text. The hint comes from
        // appConfig.mInPutMsg, not from the array.
        harry.OpenAlterEditText(new String[] {"改名", "请输入新名字", "老王"});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("改名", shadowOf(dialog).getTitle().toString());
        assertEquals("老王", edit.getText().toString());
        assertEquals(appConfig.mInPutMsg, edit.getHint().toString());

        // Text is filtered as it is set: the emoji pair is dropped, leaving "小明", and a toast is
        // shown.
        edit.setText("小\uD83D\uDE00明");
        assertEquals("小明", edit.getText().toString());
        assertEquals("内容中含有表情被过滤", ShadowToast.getTextOfLatestToast());
        // OK sends "GetInput 1" and keeps the filtered text for GetInputString; Cancel below sends
        // "GetInput 0".
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("GetInput 1", NativeEngine.received.get(0));
        assertEquals("小明", harry.GetInputString());

        // After reopening with an empty third string, the EditText taken from the first dialog
        // reads "".
        dialog = open(new String[] {"改名", "请输入新名字", ""}, 2);
        assertEquals("", edit.getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("GetInput 0", NativeEngine.received.get(1));
    }

    @Test
    public void loadLibDialogExitsOnEitherButtonAndOtherMessages() throws Exception {
        startGame();
        harry.OpenLoadedlibDialog(new String[] {"加载失败", "请重启"});
        shadowOf(Looper.getMainLooper()).idle();
        // The load-library dialog sends exitApp even from the negative button.
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("exitApp", NativeEngine.received.get(0));

        // An unhandled type shows no dialog and only logs an error under the harry tag.
        open(new String[] {"x"}, 9);
        assertTrue(logged("harry", "ERROR: 没用处理的对话框消息"));

        // Returns true when the start succeeds with data ending in the key. Once
        // checkActivities(true) makes an unresolvable start throw, the same call returns false.
        assertTrue(harry.joinQQGroup("k123"));
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().endsWith("k123"));
        shadowOf(app()).checkActivities(true);
        assertFalse(harry.joinQQGroup("k123"));
    }

    @Test
    public void lifecycleReachesTheAdapter() throws Exception {
        List<String> calls = new ArrayList<>();
        // The adapter is replaced before the activity is built, so each lifecycle callback is
        // recorded and then still runs the real AllyCsdkInterface code.
        AllyPlatformEntry.mAllyInterface = new AllyCsdkInterface() {
            @Override public void onResume() { calls.add("onResume"); super.onResume(); }
            @Override public void onPause() { calls.add("onPause"); super.onPause(); }
            @Override public void onStart() { calls.add("onStart"); super.onStart(); }
            @Override public void onRestart() { calls.add("onRestart"); super.onRestart(); }
            @Override public void onStop() { calls.add("onStop"); super.onStop(); }
            @Override public void onDestroy() { calls.add("onDestroy"); super.onDestroy(); }
        };
        // setup runs create, start and resume. Pausing releases the wake lock and resuming takes
        // it again.
        ActivityController<harry> game = Robolectric.buildActivity(harry.class).setup();
        game.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.stop().restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.pause().stop().destroy();
        assertEquals("[onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onPause, onStop, onDestroy]",
                calls.toString());
        // Destroy leaves the lock released and sends exitApp to the engine.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(NativeEngine.received.contains("exitApp"));
    }
}
