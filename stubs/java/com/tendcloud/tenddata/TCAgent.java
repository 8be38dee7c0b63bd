// Plain stand-in for the TalkingData analytics SDK (session, account, charge and purchase events), so the project's code runs without it.
package com.tendcloud.tenddata;

import android.app.Activity;

/** App analytics session calls. */
public class TCAgent {
    public static void onResume(Activity activity) {
        TalkingDataGA.record("TCAgent.onResume");
    }

    public static void onPause(Activity activity) {
        TalkingDataGA.record("TCAgent.onPause");
    }
}
