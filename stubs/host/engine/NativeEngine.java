// Plain stand-in for the native libraries cocos2dcpp, patcher and zip (the C++ game engine and patch
// engine), as Robolectric shadows of the Java classes' native methods: it records what the engine
// receives. Registered in src/test/resources/robolectric.properties.
package engine;

import static org.robolectric.util.ReflectionHelpers.getStaticField;

import com.norlevo.tap.harry;
import com.norlevo.tap.patcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import sdk.ally.AllyPlatformEntry;

public class NativeEngine {
    /** What the engine received, one line a call, e.g. "GetInput 1". */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    /** While set, startPatch finds an update and waits for the player instead of starting the game. */
    public static boolean updatePending = false;

    @Implements(harry.class)
    public static class ShadowHarry extends ShadowActivity {
        @Implementation
        protected static void GetInput(int result) {
            received.add("GetInput " + result);
        }

        @Implementation
        protected static void setFailTag(int status) {
            received.add("setFailTag " + status);
        }

        @Implementation
        protected static void exitApp() {
            received.add("exitApp");
        }
    }

    @Implements(patcher.class)
    public static class ShadowPatcher extends ShadowActivity {
        @Implementation
        protected int startPatch(String internal, String localFiles, String patchPath, String apkName) {
            received.add("startPatch " + internal + " " + localFiles + " " + patchPath + " " + apkName);
            if (!updatePending) {
                patcher.startGame();
            }
            return 0;
        }

        @Implementation
        protected void updateCommand(int command) {
            received.add("updateCommand " + command);
        }

        /** "percent-info" from the last patcher.updateProgress. */
        @Implementation
        protected String getProgress() {
            return getStaticField(patcher.class, "m_iPercent") + "-" + getStaticField(patcher.class, "m_sPercentInfo");
        }
    }

    @Implements(AllyPlatformEntry.class)
    public static class ShadowAllyPlatformEntry {
        @Implementation
        protected static void nativeLoginCallback(int value, String reason) {
            received.add("nativeLoginCallback " + value + " " + reason);
        }

        @Implementation
        protected static void nativeInitSdkFail() {
            received.add("nativeInitSdkFail");
        }

        @Implementation
        protected static void nativeReloginMsg(int value) {
            received.add("nativeReloginMsg " + value);
        }
    }
}
