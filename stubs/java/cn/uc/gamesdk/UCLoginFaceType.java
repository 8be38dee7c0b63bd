// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

/** Style of the sign-in page. */
public enum UCLoginFaceType {
    USE_WIDGET,
    USE_STANDARD
}
