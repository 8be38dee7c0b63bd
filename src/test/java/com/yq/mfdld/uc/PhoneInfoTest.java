/*
 * Checks the JSON from PhoneInfo.getPhoneInfo before and after the game activity starts, and the
 * provider name chosen from an IMSI prefix.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.norlevo.tap.PhoneInfo;

import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;

public class PhoneInfoTest extends AppTestCase {

    @Test
    public void phoneInfoBeforeAndAfterInit() throws Exception {
        // Before startGame the fields hold placeholders: "IMEI", "BRAND" under the key spelled
        // "BARND", and a width of "0".
        JSONObject before = new JSONObject(PhoneInfo.getPhoneInfo());
        assertEquals("IMEI", before.getString("IMEI"));
        assertEquals("BRAND", before.getString("BARND"));
        assertEquals("0", before.getString("WIDTH"));

        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setSubscriberId("460011234567890");
        // An empty line number comes out as TELNO "0", and the subscriber id prefix 46001 gives
        // "Unicom".
        shadowOf(tm).setLine1Number("");
        startGame();
        JSONObject after = new JSONObject(PhoneInfo.getPhoneInfo());
        assertEquals("860000000000001", after.getString("IMEI"));
        assertEquals("Unicom", after.getString("PROVIDER"));
        assertEquals("0", after.getString("TELNO"));
        // SDK is the emulated API level as text. The loop checks that every value, numbers
        // included, is a String.
        assertEquals("35", after.getString("SDK"));
        assertTrue(Integer.parseInt(after.getString("WIDTH")) > 0);
        for (Iterator<String> keys = after.keys(); keys.hasNext(); ) {
            assertTrue(after.get(keys.next()) instanceof String);
        }
    }

    @Test
    public void providerFromImsiPrefix() {
        // Prefixes 46000 and 46002 give Mobile and 46003 gives Telecom; any other prefix, and
        // null, give Other.
        assertEquals("Mobile", PhoneInfo.getProvidersName("460001"));
        assertEquals("Mobile", PhoneInfo.getProvidersName("460021"));
        assertEquals("Telecom", PhoneInfo.getProvidersName("460031"));
        assertEquals("Other", PhoneInfo.getProvidersName("310260"));
        assertEquals("Other", PhoneInfo.getProvidersName(null));
    }
}
