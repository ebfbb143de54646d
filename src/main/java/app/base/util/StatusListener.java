/*
 * Callback pair reporting success or failure of an operation with a message.
 */
package app.base.util;

public interface StatusListener {
    public void onSuccess(String msg);

    public void onError(String errorMsg);

}
