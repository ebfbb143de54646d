package app.home.view;

import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuEntity;

import app.mvp.base.BaseView;

import java.util.ArrayList;

/*
 * @Description: 首页菜单View
 */
public interface HomeMenuView extends BaseView {
    
    /**
     * 展示生活服务左侧菜单
     */
    void showLeftMenus(ArrayList<HomeMenuEntity> msg);
    
    /**
     * 展示生活服务右侧菜单
     */
    void showRightMenus(ArrayList<HomeMenuDesEntity> msg);
    
    /**
     * 获取生活服务左侧菜单错误
     */
    void showLeftError(String str);
    
    /**
     * 获取生活服务右侧菜单错误
     */
    void showRightError(String str);
    
}
