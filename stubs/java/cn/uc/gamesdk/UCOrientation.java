// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

/** Screen orientation of the SDK pages. */
public enum UCOrientation {
    PORTRAIT,
    LANDSCAPE
}
