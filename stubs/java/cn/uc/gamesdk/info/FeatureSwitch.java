// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk.info;

/** Two feature flags passed with the game parameters. */
public class FeatureSwitch {
    public FeatureSwitch(boolean first, boolean second) {
    }
}
