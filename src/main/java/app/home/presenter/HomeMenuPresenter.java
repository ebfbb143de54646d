/*
 * Connects HomeMenuView to HomeMenuModel. Each load method starts a model request and forwards a
 * successful result to the view's show method for that side, or an error message to the matching
 * error method. The two loads are independent and can be called in any order. The value each
 * request returns is passed to addDisposable. Callbacks look the view up again when they fire and
 * do nothing with it when getView returns null.
 */
package app.home.presenter;

import androidx.annotation.NonNull;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuEntity;

import app.home.model.HomeMenuModel;
import app.home.view.HomeMenuView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import java.util.ArrayList;

/*
 * @Description: 首页菜单presenter
 */
public final class HomeMenuPresenter extends BasePresenter<HomeMenuView> {
    
    /**
     * One model per presenter, and it declares no fields of its own, so repeated loads share it.
     */
    public final HomeMenuModel model = new HomeMenuModel();
    
    public HomeMenuPresenter(@NonNull HomeMenuView mView) {
        super(mView);
    }
    
    // 加载一级标题
    public void loadLeftMenu(@NonNull String communityId, int id, double latitude, double longitude) {
        e.a.p.a<BaseHttpEntity<ArrayList<HomeMenuEntity>>> mGetHomeMenu = model.fetchLeftMenu(communityId, id, latitude, longitude, new ModelCallback<BaseHttpEntity<ArrayList<HomeMenuEntity>>>() {
            @Override public void onSuccess(@NonNull BaseHttpEntity<ArrayList<HomeMenuEntity>> entity) {
                HomeMenuView view = getView();
                if (view != null) {
                    ArrayList<HomeMenuEntity> data = entity.getData();
                    // A response with missing data is not routed to showLeftError. Instead, the
                    // exception is thrown from inside onSuccess.
                    if (data == null) throw new NullPointerException();
                    view.showLeftMenus(data);
                }
            }
            
            @Override public void onError(@NonNull String str) {
                // The base callback's error handling runs before the view is told, and it still
                // runs when the view is gone.
                super.onError(str);
                HomeMenuView view = getView();
                if (view != null) view.showLeftError(str);
            }
        });
        
        addDisposable(mGetHomeMenu);
    }
    
    // 加载二级标题
    public void loadRightMenu(@NonNull String communityId, int id, double latitude, double longitude) {
        e.a.p.a<BaseHttpEntity<ArrayList<HomeMenuDesEntity>>> mGetHomeMenu = model.fetchRightMenu(communityId, id, latitude, longitude, new ModelCallback<BaseHttpEntity<ArrayList<HomeMenuDesEntity>>>() {
            @Override public void onSuccess(@NonNull BaseHttpEntity<ArrayList<HomeMenuDesEntity>> entity) {
                HomeMenuView view = getView();
                if (view != null) {
                    ArrayList<HomeMenuDesEntity> data = entity.getData();
                    if (data == null) throw new NullPointerException();
                    view.showRightMenus(data);
                }
            }
            
            @Override public void onError(@NonNull String str) {
                super.onError(str);
                HomeMenuView view = getView();
                if (view != null) view.showRightError(str);
            }
        });
        
        addDisposable(mGetHomeMenu);
    }
    
}
