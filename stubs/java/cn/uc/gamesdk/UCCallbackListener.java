// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

/** Receives an SDK answer: a status code and its data. */
public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
