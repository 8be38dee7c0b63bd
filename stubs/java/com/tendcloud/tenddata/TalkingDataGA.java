// Plain stand-in for the TalkingData analytics SDK (session, account, charge and purchase events), so the project's code runs without it.
package com.tendcloud.tenddata;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Game analytics session calls; also holds the shared call record. */
public class TalkingDataGA {
    /** One line per analytics call, shared by all stand-in classes of this package. */
    public static final List<String> records = new CopyOnWriteArrayList<String>();

    static void record(String line) {
        records.add(line);
    }

    public static void onResume(Activity activity) {
        record("TalkingDataGA.onResume");
    }

    public static void onPause(Activity activity) {
        record("TalkingDataGA.onPause");
    }
}
