// Plain stand-in for the TalkingData analytics SDK (session, account, charge and purchase events), so the project's code runs without it.
package com.tendcloud.tenddata;

/** A player account; each setter records one line. */
public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS,
        REGISTERED,
        TYPE1,
        TYPE2
    }

    public enum Gender {
        UNKNOWN,
        MALE,
        FEMALE
    }

    /** Returns a new account object. */
    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount " + accountId);
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.record("setAccountType " + type);
    }

    public void setAccountName(String name) {
        TalkingDataGA.record("setAccountName " + name);
    }

    public void setGameServer(String server) {
        TalkingDataGA.record("setGameServer " + server);
    }

    public void setLevel(int level) {
        TalkingDataGA.record("setLevel " + String.valueOf(level));
    }

    public void setGender(Gender gender) {
        TalkingDataGA.record("setGender " + gender);
    }
}
