/*
 * Requests home-screen data through one HomeModel, with one method per request, and either passes
 * the result to HomeView or caches it in AppPrefs for later use. Each request takes a
 * ModelCallback, and the handle it returns is registered with addDisposable. Every view call is
 * null-safe, so a callback that arrives with no view attached changes only the prefs and the log.
 * Most error handlers call the base onError as well as their own reporting.
 */
package app.customer.presenter

import app.base.util.AppPrefs
import app.base.util.LogUtils
import app.model.api.HomeModel
import app.mvp.base.BasePresenter
import app.mvp.base.ModelCallback
import app.ui.view.HomeView

import com.welvilin.android.commonmodule.entity.BannerEntity
import com.welvilin.android.commonmodule.entity.BaseHttpEntity
import com.welvilin.android.commonmodule.entity.HomeCityEntity
import com.welvilin.android.commonmodule.entity.ProductEntity
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity
import com.welvilin.android.commonmodule.entity.QuestListEntity
import com.welvilin.android.commonmodule.entity.ServiceEntity
import com.welvilin.android.commonmodule.entity.UpdateEntity

import java.util.ArrayList

class HomePresenter(mView: HomeView) : BasePresenter<HomeView>(mView) {
    val repository = HomeModel()

    fun loadNotices(comId: String) {
        val mM = repository.requestNotices(comId, object : ModelCallback<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>>() {
            override fun onSuccess(t: BaseHttpEntity<ArrayList<PropertyNoticeEntity>>) {
                // Expects data on success; the !! throws a NullPointerException when data is null.
                view?.showNotices(t.data!!)
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showUpdateError(str)
            }

        })
        addDisposable(mM)
    }

    fun loadBanners(communityId: String, latitude: Double, longitude: Double) {
        val mGetBanner = repository.requestBanners(communityId, latitude, longitude, object :
            ModelCallback<BaseHttpEntity<ArrayList<BannerEntity>>>() {
            override fun onSuccess(t: BaseHttpEntity<ArrayList<BannerEntity>>) {
                // Banners are cached in AppPrefs rather than handed to the view, and showEmptyList
                // is called after both success and failure.
                AppPrefs.instance.setBannerMsg(t.data!!)
                view?.showEmptyList()
            }

            override fun onError(str: String) {
                super.onError(str)
                LogUtils.instance.logError("首页Banner请求失败", str)
                view?.showEmptyList()
            }
        })
        addDisposable(mGetBanner)
    }

    fun loadServices() {
        val mGetBanner = repository.requestServices(object :
            ModelCallback<BaseHttpEntity<ArrayList<ServiceEntity>>>() {
            override fun onSuccess(t: BaseHttpEntity<ArrayList<ServiceEntity>>) {
                // Services are only cached; on failure the error is logged and the view is not
                // told.
                AppPrefs.instance.setServiceList(t.data!!)
                view?.showEmpty()
            }

            override fun onError(str: String) {
                super.onError(str)
                LogUtils.instance.logError("首页Banner请求失败", str)
            }
        })
        addDisposable(mGetBanner)
    }

    fun loadDefaultHouse(communityId: String) {
        val mGetBanner = repository.fetchHomeCity(communityId, object :
            ModelCallback<BaseHttpEntity<HomeCityEntity>>() {

            override fun onSuccess(t: BaseHttpEntity<HomeCityEntity>) {
                // With no data, the previously stored estate, community and address prefs are kept
                // and showCity is not called.
                if (t.data == null) return
                val homeCityEntity = t.data!!
                // The IDs are stored as strings, and all prefs are written before showCity runs.
                AppPrefs.instance.setEstateId(homeCityEntity.estateId.toString())
                AppPrefs.instance.setCommunityId(homeCityEntity.communityId.toString())
                AppPrefs.instance.setComName(homeCityEntity.comName)

                // For example, comName "Park", buildingNum 3, unitNum 2 and houseNum 501 give
                // "Park 3-2-501".
                val comAddress = homeCityEntity.comName + " " + homeCityEntity.buildingNum + "-" +
                        homeCityEntity.unitNum + "-" + homeCityEntity.houseNum
                AppPrefs.instance.setComAddress(comAddress)
                view?.showCity(homeCityEntity)
            }

            override fun onError(str: String) {
                super.onError(str)
                LogUtils.instance.logError("首页获取默认房产请求失败", str)
                view?.showNoticeError(str)
            }
        })
        addDisposable(mGetBanner)
    }

    fun checkUpdate(version: String) {
        val mM = repository.requestUpdate(version, object :
                ModelCallback<BaseHttpEntity<UpdateEntity?>>() {

            override fun onSuccess(t: BaseHttpEntity<UpdateEntity?>) {
                // A null UpdateEntity means no update is offered. This callback has no onError
                // override, so failures use only ModelCallback's default handling.
                if (t.data == null) return
                view?.showUpdate(t.data!!)
            }
        })
        addDisposable(mM)
    }

    fun loadQuestions() {
        val mM = repository.requestQuestions(object :
                ModelCallback<BaseHttpEntity<ArrayList<QuestListEntity>>>() {

            override fun onSuccess(t: BaseHttpEntity<ArrayList<QuestListEntity>>) {
                view?.showQuestions(t.data!!)
            }

            override fun onError(str: String) {
                // The view is warned before the base handler runs.
                view?.showWarning(str)
                super.onError(str)
            }
        })
        addDisposable(mM)
    }

    /**
     * page is passed unchanged to requestProducts.
     */
    fun loadProducts(page: Int) {
        val mM = repository.requestProducts(page, object :
                ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>>() {

            override fun onSuccess(t: BaseHttpEntity<ArrayList<ProductEntity>>) {
                // A missing list becomes an empty ArrayList, so showProducts always receives a
                // non-null list.
                if (t.data != null) {
                    view?.showProducts(t.data!!)
                } else {
                    view?.showProducts(ArrayList())
                }
            }

            override fun onError(str: String) {
                view?.showBannerError(str)
                super.onError(str)
            }
        })
        addDisposable(mM)
    }
}
