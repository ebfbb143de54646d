/*
 * Callback for three row actions, each given the position of the row acted on.
 */
package app.core.modules.common.listener;

/**
 * 我的房屋列表：编辑、删除、添加人脸
 */
public interface DoorOperationListener {

    void onEditClick(int position);

    void onDeleteClick(int position);

    void onAddFaceClick(int position);
}
