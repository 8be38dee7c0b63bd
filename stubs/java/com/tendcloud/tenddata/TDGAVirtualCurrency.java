// Plain stand-in for the TalkingData analytics SDK (session, account, charge and purchase events), so the project's code runs without it.
package com.tendcloud.tenddata;

/** Charge (top-up) events. */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.record("onChargeRequest " + orderId + " " + iapId + " " + String.valueOf(currencyAmount)
                + " " + currencyType + " " + String.valueOf(virtualCurrencyAmount) + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("onChargeSuccess " + orderId);
    }
}
