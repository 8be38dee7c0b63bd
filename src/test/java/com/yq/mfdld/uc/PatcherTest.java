/*
 * Tests the update screen patcher. launch goes through WelcomeActivity, which starts patcher, and
 * patcher then sends startPatch to the engine. With NativeEngine.updatePending set, the tests
 * drive the engine's static callbacks updateRequest, updateProgress and unpackApk by hand; without
 * it, the screen moves on to harry. Every screen built is kept in screens and torn down after the
 * test so its timer stops. The TAG constants are bit flags passed as the tag to updateRequest and
 * unpackApk.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlevo.tap.WelcomeActivity;
import com.norlevo.tap.appConfig;
import com.norlevo.tap.harry;
import com.norlevo.tap.patcher;

import engine.NativeEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class PatcherTest extends AppTestCase {
    /**
     * Bit flags: 1, 2, 4, 8 and 0x20 (32). Each test passes a single flag at a time.
     */
    private static final int TAG_APK = 1, TAG_LIB = 2, TAG_RES = 4, TAG_FULLAPK = 8, TAG_EXCEPTION = 0x20;

    /**
     * Controllers of the screens built by launch, destroyed by destroyScreens.
     */
    private final List<ActivityController<patcher>> screens = new ArrayList<>();

    /** Launches from the launcher and returns the patch screen. */
    private patcher launch() {
        // The intent that WelcomeActivity started is checked to target patcher and then used to
        // build it, so whatever extras it carries reach patcher.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(patcher.class.getName(), next.getComponent().getClassName());
        ActivityController<patcher> screen = Robolectric.buildActivity(patcher.class, next).setup();
        screens.add(screen);
        return screen.get();
    }

    /** One patch screen runs at a time, as in the app: its onDestroy stops its timer. */
    @After
    public void destroyScreens() {
        // Each screen goes through pause, stop and destroy in lifecycle order.
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    @Test
    public void launchChecksForPatchAndStartsTheGame() throws Exception {
        patcher screen = launch();
        assertEquals("检查更新...", ((TextView) screen.findViewById(R.id.textinfo)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar_update).getVisibility());
        // startPatch carries the internal path, the local files path, the SDK data path and the
        // apk name, joined by spaces.
        assertEquals("startPatch " + appConfig.mInternalPath + " " + appConfig.mLocalFilesPath + " "
                + appConfig.mSdkDataPath + " game.apk", NativeEngine.received.get(0));
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found. The await polls until
        // patcher starts harry, and then until the screen is finishing.
        await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(harry.class.getName(), started[0].getComponent().getClassName());
        await(screen::isFinishing);

        // A file that is not a library at mLocalLibFile makes harry log that it loads the library
        // from the APK.
        write(appConfig.mLocalLibFile, "not a library");
        Robolectric.buildActivity(harry.class, started[0]).setup();
        assertTrue(logged("harry", "[HARRY]: Load Libratry In APK![2]"));
    }

    /** The patcher's one update dialog, after the engine's updateRequest. */
    private AlertDialog prompt(int tag, int apkSize, int libSize, int resSize) {
        // The previous dialog is dismissed first, so if updateRequest shows nothing,
        // getLatestDialog returns that dismissed one; this is why tag 0 is checked with isShowing.
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (shown != null) {
            shown.dismiss();
        }
        // updateRequest is static and posts its UI work, so the looper must be idled before the
        // dialog exists.
        patcher.updateRequest(tag, apkSize, libSize, resSize);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void updatePromptShowsSizeAndSendsTheCommand() {
        NativeEngine.updatePending = true;
        launch();
        // 3 × 1048576 + 5 bytes shows as "3 MB": the 5-byte remainder does not appear in the text.
        AlertDialog dialog = prompt(TAG_APK, 3 * 1048576 + 5, 0, 0);
        assertEquals("更新信息", shadowOf(dialog).getTitle().toString());
        assertEquals("本次需要下载的包大小为: 3 MB", message(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // OK on a size prompt sends "updateCommand 1". It sits at index 1 because startPatch is at
        // index 0.
        assertEquals("updateCommand 1", NativeEngine.received.get(1));

        // The exception tag asks whether to retry. OK sends "updateCommand 2" and Cancel kills the
        // process.
        dialog = prompt(TAG_EXCEPTION, 0, 0, 0);
        assertEquals("网络异常，是否重试更新？", message(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("updateCommand 2", NativeEngine.received.get(2));

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void updatePromptSizeTexts() {
        NativeEngine.updatePending = true;
        patcher screen = launch();
        // 500 × 1024 shows "500 KB". For TAG_RES, lib 512 + res 1024 = 1536 bytes gives "1.5 KB".
        // For TAG_LIB, 2097152 + 524288 gives "2.5 MB". Tag 0 shows no dialog.
        assertEquals("本次需要下载的包大小为: 500 KB", message(prompt(TAG_FULLAPK, 500 * 1024, 0, 0)));
        assertEquals("本次需要更新资源文件，更新总大小为: 1.5 KB", message(prompt(TAG_RES, 0, 512, 1024)));
        assertEquals("本次需要更新资源文件，更新总大小为: 2.5 MB", message(prompt(TAG_LIB, 0, 2 * 1048576, 524288)));
        assertFalse(prompt(0, 1048576, 0, 0).isShowing());

        ((TextView) screen.findViewById(R.id.textinfo)).setText("50%");
        // The exception prompt also resets the status text to the checking message.
        prompt(TAG_EXCEPTION, 0, 0, 0);
        assertEquals("检查更新...", ((TextView) screen.findViewById(R.id.textinfo)).getText().toString());
    }

    @Test
    public void updateProgressShowsTheBar() throws Exception {
        NativeEngine.updatePending = true;
        patcher screen = launch();
        ProgressBar bar = screen.findViewById(R.id.progressBar_update);
        // The progress bar becomes visible asynchronously after the static call, so the test
        // awaits it before reading progress and text.
        patcher.updateProgress(42, "下载中");
        await(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(42, bar.getProgress());
        assertEquals("下载中", ((TextView) screen.findViewById(R.id.textinfo)).getText().toString());
    }

    /**
     * Parent directories come from patcher.createPath, which must return true; the text is then
     * written as UTF-8.
     */
    private static File write(String path, String text) throws Exception {
        File file = new File(path);
        assertTrue(patcher.createPath(file.getParent()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void unpackInstallsTheResourcePatch() throws Exception {
        NativeEngine.updatePending = true;
        launch();
        // For TAG_RES the apk lies under mPatchAPKFile. unpackApk starts a VIEW intent on its file
        // URI with the package-archive type, and assets/notification.json ends up under the local
        // files path.
        File apk = write(appConfig.mPatchAPKFile + "/game.apk", "apk");
        patcher.unpackApk(TAG_RES);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("file://" + apk, install[0].getDataString());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(appConfig.mLocalFilesPath + "/assets/notification.json").exists());
    }

    @Test
    public void unpackFullApkDeletesThePatchFirst() throws Exception {
        NativeEngine.updatePending = true;
        launch();
        File patched = write(appConfig.mLocalFilesPath + "/assets/old.txt", "old");
        // For TAG_FULLAPK the apk lies under mPatchFullAPKFile, and the whole mLocalFilesPath tree
        // is deleted, so earlier patched files are gone.
        File apk = write(appConfig.mPatchFullAPKFile + "/game.apk", "apk");
        patcher.unpackApk(TAG_FULLAPK);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("file://" + apk, install[0].getDataString());
        assertFalse(patched.exists());
        assertFalse(new File(appConfig.mLocalFilesPath).exists());
    }

    @Test
    public void unpackWithoutApkOnlyLogs() throws Exception {
        NativeEngine.updatePending = true;
        launch();
        // When no apk is present, only a Failed line is logged and no activity is started.
        patcher.unpackApk(TAG_FULLAPK);
        await(() -> logged("patcher", "[HARRY]: install apk:" + appConfig.mPatchFullAPKFile + "/game.apk {Failed}"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
