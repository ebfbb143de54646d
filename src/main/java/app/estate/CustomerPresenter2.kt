/*
 * Sends customer and agency form requests through RelationAgencyRepository and routes each result
 * back to the FormView. Each public method makes one repository call with a ModelCallback and
 * registers the returned disposable through addDisposable. Success and error each map to one
 * specific view method, and every error path runs the base onError first. The view is reached
 * through a safe call, so when it is null the callback does nothing.
 */
package app.estate

import com.welvilin.android.commonmodule.entity.BaseHttpEntity
import com.welvilin.android.commonmodule.entity.UploadImgEntity
import app.estate.api.RelationAgencyRepository
import app.mvp.base.BasePresenter
import app.mvp.base.ModelCallback
import app.view2.FormView

class CustomerPresenter2(mView: FormView) : BasePresenter<FormView>(mView) {

    /**
     * One repository instance is created per presenter and shared by all of its requests.
     */
    private val model = RelationAgencyRepository()

    fun submitInfo(map: HashMap<String, String>){
        addDisposable(model.getAgencyByMap(map,object: ModelCallback<BaseHttpEntity<Any>>(){
            override fun onSuccess(t: BaseHttpEntity<Any>) {
                view?.onAgencyAdded()
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showWarning(str)
            }
        }))
    }


    fun saveInfo(map: HashMap<String, String>){
        addDisposable(model.submitAgency(map,object: ModelCallback<BaseHttpEntity<Any>>(){
            override fun onSuccess(t: BaseHttpEntity<Any>) {
                view?.onEntryUpdated()
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showPhoneError(str)
            }
        }))
    }

    fun onSubmitResult(estateId: String){
        addDisposable(model.getEstateAgency(estateId,object: ModelCallback<BaseHttpEntity<Any>>(){
            override fun onSuccess(t: BaseHttpEntity<Any>) {
                // The response data is cast straight to Boolean, so a null or non-Boolean data
                // value throws here instead of reaching the view.
                val b = t.data as Boolean
                view?.onAgencyLimitChecked(b)
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showNotice(str)
            }
        }))
    }


    fun loadFaceImage(customerId: String){
        addDisposable(model.uploadCustomerImage(customerId,object: ModelCallback<BaseHttpEntity<UploadImgEntity>>(){
            override fun onSuccess(t: BaseHttpEntity<UploadImgEntity>) {
                // The non-null assertion throws if a successful response carries no data.
                view?.onImageUploaded(t.data!!)
            }

            override fun onError(str: String) {
                super.onError(str)
                // A failed image upload reports its message through onSubmitResult.
                view?.onSubmitResult(str)
            }
        }))
    }


    fun updateInfo(map: HashMap<String, String>){
        addDisposable(model.updateAgency(map,object: ModelCallback<BaseHttpEntity<Any>>(){
            override fun onSuccess(t: BaseHttpEntity<Any>) {
                view?.onFaceEntered()
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showNameError(str)
            }
        }))
    }

    /**
     * customerId, the base64 face string and id are passed to the repository unchanged.
     */
    fun submitFace(customerId: String, faceBase64: String, id: String) {
        addDisposable(model.uploadFaceImage(customerId, faceBase64, id,object: ModelCallback<BaseHttpEntity<Any>>(){
            override fun onSuccess(t: BaseHttpEntity<Any>) {
                view?.onFaceAdded()
            }

            override fun onError(str: String) {
                super.onError(str)
                view?.showAddError(str)
            }
        }))
    }
}
