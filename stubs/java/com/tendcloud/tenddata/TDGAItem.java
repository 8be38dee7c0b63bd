// Plain stand-in for the TalkingData analytics SDK (session, account, charge and purchase events), so the project's code runs without it.
package com.tendcloud.tenddata;

/** Item purchase events. */
public class TDGAItem {
    public static void onPurchase(String item, int number, double price) {
        TalkingDataGA.record("onPurchase " + item + " " + String.valueOf(number) + " " + String.valueOf(price));
    }
}
