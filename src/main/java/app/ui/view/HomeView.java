package app.ui.view;

import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

/**
 * 首页对外抽象类
 */
public interface HomeView extends BaseView {
    /**
     * 检查更新
     *
     * @param msg 更新消息
     */
    void showUpdate(UpdateEntity msg);

    /**
     * Carries no data, unlike the other show methods here.
     */
    void showLoadComplete();

    /**
     * 选择城市
     *
     * @param msg 城市信息
     */
    void showCity(HomeCityEntity msg);
/**
     * 显示通知
     *
     * @param list 通告列表
     */
    void showNotices(ArrayList<PropertyNoticeEntity> list);
    /**
     * 显示产品
     *
     * @param list 产品列表
     */
    void showProducts(ArrayList<ProductEntity> list);

    /**
     * 显示问答
     *
     * @param list 问答列表
     */
    void showQuestions(ArrayList<QuestListEntity> list);

    /**
     * 显示警报
     *
     * @param message 警报内容
     */
    void showWarning(String message);

    /**
     * Update errors, kept apart from showWarning and the other error hooks.
     */
    void showUpdateError(String err);

    void showNoticeError(String err);

    /**
     * showEmpty and showEmptyList take no arguments and are separate hooks.
     */
    void showEmpty();

    void showEmptyList();

    /**
     * Banner errors have their own hook, apart from notice and update errors.
     */
    void showBannerError(String err);
}
