/*
 * Callbacks reporting scroll, selection and confirmation of a door by index.
 */
package app.banner.callback;

public interface DoorOperationListener {

    // 滚动
    void onScrolled(int index);

    // 选中
    void onSelected(int index);

    // 确认
    void onConfirmed(int index);
}
