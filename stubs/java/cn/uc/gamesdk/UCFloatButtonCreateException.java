// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

/** Thrown when the float button cannot be created. */
public class UCFloatButtonCreateException extends Exception {
    private static final long serialVersionUID = 1L;

    public UCFloatButtonCreateException() {
        super("float button could not be created");
    }
}
