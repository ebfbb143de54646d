package app.ui.view;

import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.MyDoorEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

/**
 * Door errors and unit errors are reported through separate methods.
 */
public interface DoorView extends BaseView {
    /**
     * 显示门列表
     *
     * @param list 门列表
     */
    void showDoors(ArrayList<MyDoorEntity> list);

    /**
     * 显示城市
     *
     * @param city 城市
     */
    void showDoorCity(HomeCityEntity city);

    /**
     * 显示错误信息
     *
     * @param err 错误信息
     */
    void showDoorError(String err);

    /**
     * 显示单元错误信息
     *
     * @param str 错误信息
     */
    void showUnitError(String str);
}
