/*
 * Declares one view method that receives a WechatPayEntity.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;

public interface WechatPayView extends BaseView {
    void showPayParams(WechatPayEntity entity);
}
