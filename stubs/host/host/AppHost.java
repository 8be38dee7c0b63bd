// The Android host's part, played under Robolectric: starts the CSDK server stand-in, launches the
// launcher activity and follows the activities the app itself starts, printing what each shows.
// The README's start command runs it: mvn -q test -Dtest=AppHost
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlevo.tap.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.CsdkServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        CsdkServer server = CsdkServer.start();
        try {
            Activity activity = launch(new Intent(app(), WelcomeActivity.class));
            while (true) {
                Intent next = awaitNextActivity(5000);
                if (next == null) {
                    break;
                }
                activity = launch(next);
            }
            String init = awaitLog("AllyCsdkInterface", 10000);
            System.out.println("channel SDK init: " + init);
        } finally {
            server.stop();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("screen " + cls.getSimpleName() + ": " + describe(activity.getWindow().getDecorView()));
        return activity;
    }

    /** The texts and progress bars a screen shows, or the class of its content. */
    private static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        if (view instanceof ProgressBar) {
            return "[progress " + ((ProgressBar) view).getProgress() + "%] ";
        }
        if (!(view instanceof ViewGroup)) {
            return "[" + view.getClass().getSimpleName() + "] ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Runs the main looper until the app starts an activity, or null after timeoutMs. */
    public static Intent awaitNextActivity(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper until tag logs a message, or null after timeoutMs. */
    private static String awaitLog(String tag, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                return item.msg;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
