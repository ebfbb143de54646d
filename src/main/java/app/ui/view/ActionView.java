package app.ui.view;

import app.mvp.base.BaseView;

/**
 * 用于动作相关布局
 */
public interface ActionView extends BaseView {
    /**
     * 显示成功布局
     */
    void showSuccess();

    /**
     * 显示Toast
     *
     * @param msg 消息
     */
    void showToast(String msg);

    /**
     * 清除表单内容
     */
    void clearForm();
}
