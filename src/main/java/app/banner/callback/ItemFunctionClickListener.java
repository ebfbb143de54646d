/*
 * Callback reporting success or failure, with a message, for a cabinet number.
 */
package app.banner.callback;

public interface ItemFunctionClickListener {

    void onSuccess(int cabinet);

    void onFailure(int cabinet,String message);
}
