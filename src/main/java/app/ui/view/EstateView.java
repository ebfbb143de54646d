package app.ui.view;

import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

public interface EstateView extends BaseView {
    /**
     * 显示小区列表信息
     *
     * @param list 小区列表
     */
    void showComList(ArrayList<ComListEntity> list);

    /**
     * 显示房屋列表
     *
     * @param list 房屋列表
     */
    void showHouses(ArrayList<HouseEntity> list);

    /**
     * Estate list errors only; house errors go to showHouseError.
     */
    void showEstateError(String err);
    /**
     * 显示错误信息
     *
     * @param err 错误信息
     */
    void showHouseError(String err);

    /**
     * 显示空列表信息
     */
    void showEmptyEstates();


    /**
     * A separate hook from both list-specific error methods above.
     */
    void showLoadError(String err);
}
