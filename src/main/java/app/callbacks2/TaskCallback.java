/*
 * Callback contract with start, finish and error notifications, where errors arrive as text.
 */
package app.callbacks2;

public interface TaskCallback {
    void onStart2();
    void onFinish();
    void onError(String err);
}
