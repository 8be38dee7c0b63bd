// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

/** Thrown when a listener argument is null. */
public class UCCallbackListenerNullException extends Exception {
    private static final long serialVersionUID = 1L;

    public UCCallbackListenerNullException() {
        super("callback listener is null");
    }
}
