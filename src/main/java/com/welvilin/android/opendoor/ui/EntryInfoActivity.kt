/*
 * Drives a screen where the user supplies a face photo, by camera or album picker, and then
 * submits it either alone or with resident entry details. Entry mode comes from the "isEntryInfo"
 * extra or a data URI containing "entryFace". In that mode the screen loads the current customer's
 * face and submits only the image; otherwise it takes an EntryUserInfo from the "msg" extra and
 * submits a full form. The label on btFunOne acts as the state: clicks branch on its current text,
 * and photo results and presenter callbacks rewrite it. New photos are compressed, Base64-encoded,
 * kept in faceBase64 and saved through AppPrefs.saveTemporaryFace so a later non-entry launch can
 * restore them.
 */
package com.welvilin.android.opendoor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welvilin.android.commonmodule.entity.EntryUserInfo
import com.welvilin.android.commonmodule.entity.UploadImgEntity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.base.ui.BaseMvpActivity
import app.base.util.AppManager
import app.base.util.ImageLoaderImpl
import app.base.util.ImageUtils
import app.base.util.AppPrefs
import app.base.util.ServiceActions
import app.base.util.StatusListener
import app.base.util.UpdateDialog
import app.base.util.requestStoragePermissions
import app.base.util.setCanClick
import app.mvp.base.BasePresenter
import app.resource2.CustomerLayoutRes
import app.resource2.StringIds
import app.resource2.ViewIds
import app.view2.FormView
import app.estate.CustomerPresenter2

/**
 * Routed by ARouter at "/openDoor/entryFace"; initData also switches to entry mode when the
 * launching data URI contains that segment.
 */
@Route(path = "/openDoor/entryFace")
class EntryInfoActivity : BaseMvpActivity<FormView>(), FormView {

    /**
     * Returns the presenter and also stores it in mPresenter. Every presenter call in this class
     * goes through mPresenter, so this must have run before initView or any click handler uses it.
     */
    override fun createPresenter(): BasePresenter<FormView> = CustomerPresenter2(this).also { mPresenter = it }
    override fun getLayoutId(): Int = CustomerLayoutRes.activity_entry_info
    override fun needEventBus(): Boolean = true

    /**
     * Declared for ARouter injection, but initData overwrites it from the intent extra and the
     * data URI, so the value that counts is the one initData leaves.
     */
    @Autowired(name = "isEntryInfo")
    @JvmField
    var entryMode = false

    /**
     * Never reassigned here; after a photo it picks between the "确认添加" and "提交" labels and between
     * titles.
     */
    @Autowired(name = "isAddFace")
    @JvmField
    var addFace = false

    /**
     * Assigned only in initView, either as a bare record carrying entryId or as the "msg" extra;
     * any click branch that reads it relies on initView having run first.
     */
    private lateinit var userMsg: EntryUserInfo
    private lateinit var mPresenter: CustomerPresenter2

    /**
     * Lets onActivityResult tell Matisse album results from camera results.
     */
    private val albumRequestCode = 2222
    private val cameraRequestCode = 3333
    /**
     * Becomes true once a new photo arrives; submitEntryForm uses it to send an edited record's
     * existing image as faceUrl instead of faceBase64.
     */
    private var imageChanged: Boolean = false
    /**
     * An empty string means no photo. "更换照片" and the entry-mode validation in bindClicks both rely
     * on that.
     */
    private var faceBase64 = ""
    /**
     * Set only when a photo arrives in entry mode and reset by onImageUploaded; it gates the
     * entry-mode submit branches.
     */
    private var faceCaptured = false

    /**
     * Becomes userMsg.id in entry mode and is later passed to submitFace.
     */
    @Autowired(name = "id")
    @JvmField
    var entryId = ""

    override fun initData() {
        // The extra can set entryMode either way, but the URI check below can only turn it on. For
        // example, a deep link with no extra and a URI containing "entryFace" ends up true.
        entryMode = intent.getBooleanExtra("isEntryInfo", false)

        val uri = intent.data
        if (uri != null && uri.toString().contains("entryFace")) {
            entryMode = true
        }

        setTitleRes(StringIds.entry_info)
        setBackVisible(true)

        // Starts in the no-photo layout; initView may switch to the result layout afterwards.
        showPhotoPrompt()

        bindClicks()
    }

    private fun bindClicks() {
        findViewById<TextView>(ViewIds.btFunOne).setOnClickListener {
            // The label is read at click time, so the last state change decides the branch.
            // Conditions are checked in order and the first match wins.
            val action = findViewById<TextView>(ViewIds.btFunOne).text.toString()
            when {
                action == "查看住户" -> {
                    dismissLoading()
                    finish()
                }
                // The camera intent carries no output URI, so the result arrives as a small Bitmap
                // in the "data" extra, which onActivityResult reads.
                action.contains("开始拍照") -> {
                    requestStoragePermissions {
                        if (it) {
                            val intent = Intent("android.media.action.IMAGE_CAPTURE")
                            startActivityForResult(intent, cameraRequestCode)
                        } else {
                            ToastUtils.showShort("请同意权限，否则无法拍照")
                        }
                    }
                }

                // In entry mode, if no photo was taken since the last upload callback, an empty
                // image string is sent along with the customer id and userMsg.id.
                action.contains("确认添加") && entryMode -> {
                    showLoading("添加中...")
                    val userInfo = AppPrefs.Builds().userInfo
                    mPresenter.submitFace(
                        userInfo?.customerId.toString(),
                        if (faceCaptured) faceBase64 else "",
                        userMsg.id
                    )
                }

                // Any other entry-mode label, such as "提交", sends the new face through updateInfo.
                // A photo must have been captured since the last onImageUploaded, and faceBase64
                // must be non-empty.
                entryMode -> {
                    if (!faceCaptured) {
                        ToastUtils.showShort("请勿重复录入")
                        return@setOnClickListener
                    }
                    if (faceBase64.isEmpty()) {
                        ToastUtils.showShort("请先选择图片")
                        return@setOnClickListener
                    }

                    val variableMap = HashMap<String, String>().apply {
                        put("faceBase64", faceBase64)
                        put("customerId", AppPrefs.Builds().userInfo?.customerId.toString())
                    }
                    showLoading("提交中...")
                    mPresenter.updateInfo(variableMap)
                }
                else -> {
                    // Outside entry mode every remaining label lands here, including "确认添加" set by
                    // showFaceResult. The full form is built only in submitEntryForm, which is
                    // reached from onAgencyLimitChecked.
                    showLoading("加载中...")
                    mPresenter.onSubmitResult(userMsg.estateId)
                }
            }
        }


        findViewById<Button>(ViewIds.btSuc).setOnClickListener {
            finish()
        }

        findViewById<TextView>(ViewIds.tvFunPhoto).setOnClickListener {
            val action = findViewById<TextView>(ViewIds.tvFunPhoto).text.toString()
            // "更换照片" switches back to the no-photo layout and clears both the in-memory face and
            // the stored temporary face. It then relabels the buttons so the next btFunOne click
            // opens the camera.
            if (action == "更换照片") {
                findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.INVISIBLE
                findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvEntryHint).visibility = View.GONE

                faceBase64 = ""
                AppPrefs.Builds().saveTemporaryFace("")

                (findViewById(ViewIds.tvFunPhoto) as TextView).text = "选择相册照片"
                (findViewById(ViewIds.btFunOne) as TextView).text = "开始拍照"
                return@setOnClickListener
            }


            // Opens Matisse for one image, with in-picker capture through the app's FileProvider
            // authority. The chosen file comes back under albumRequestCode.
            requestStoragePermissions { granted ->
                if (granted) {
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(CaptureStrategy(true, ServiceActions.getFileProviderAuthority()))
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(ImageLoaderImpl())
                        .forResult(albumRequestCode)
                } else {
                    ToastUtils.showShort("请同意权限，否则无法拍照")
                }
            }
        }
    }

    override fun initView() {

        if (entryMode) {
            if (addFace) {
                findViewById<TextView>(ViewIds.btFunOne).text = "确认添加"
            } else
                findViewById<TextView>(ViewIds.btFunOne).text = "开始拍照"
            findViewById<TextView>(ViewIds.tvHintHaveMsg).text =
                "1、人脸照片通过后，可通行您名下所有房屋\n2、请谨慎上传面部信息"

            // In entry mode the record carries only the id; no form fields are filled.
            userMsg = EntryUserInfo().also { it.id = entryId }

            // Loads the logged-in customer's current face; with no stored user nothing is
            // requested and the prompt layout stays.
            AppPrefs.Builds().userInfo?.let { value ->
                showLoading("加载中...")
                mPresenter.loadFaceImage(value.customerId.toString())
            }
        } else {
            // Non-entry mode requires the "msg" extra, as Launcher.start supplies. If it is
            // missing, the cast to the non-null EntryUserInfo throws.
            userMsg = intent.getSerializableExtra("msg") as EntryUserInfo


            // Restores a face saved by an earlier photo, so a picture survives leaving and
            // reopening the screen. The preview shows only if the Base64 decodes to a bitmap.
            if (!AppPrefs.Builds().loadTemporaryFace().isNullOrEmpty()) {
                faceBase64 = AppPrefs.Builds().loadTemporaryFace()
                userMsg.userImage = faceBase64


                ImageUtils.ImageHelper.base64ToBitmap(faceBase64)?.let {
                    showFaceResult()

                    Glide.with(this)
                        .asBitmap()
                        .load(it)
                        .centerCrop()
                        .into(
                            RoundedImageTargetA(
                                findViewById(ViewIds.imgUserIcon),
                                this,
                                8f,
                                findViewById(ViewIds.imgUserIcon)
                            )
                        )
                }
            }

            // For an edited record with an image, the server copy at showFaceUrl is loaded. When a
            // temporary face was also restored, both loads target the same ImageView.
            if (userMsg.isEidt == true) {
                if (userMsg.userImage != "") {
                    showFaceResult()

                    Glide.with(this)
                        .asBitmap()
                        .load(userMsg.showFaceUrl)
                        .centerCrop()
                        .into(
                            RoundedImageTargetE(
                                findViewById(ViewIds.imgUserIcon),
                                this,
                                8f,
                                findViewById(ViewIds.imgUserIcon)
                            )
                        )
                }
            }
        }
    }

    override fun onEntryUpdated() {
        // Success also closes every open AgencyActivity before this screen finishes.
        AppManager.getInstance().finishActivities(AgencyActivity::class.java)
        dismissLoading()
        ToastUtils.showShort("更新成功")
        finish()
    }

    override fun onFaceEntered() {
        dismissLoading()
        ToastUtils.showShort("录入成功!")
        AppManager.getInstance().finishActivities(AgencyActivity::class.java)
        finish()
    }

    /**
     * Re-enables btFunOne first. If the limit check reports false, a dialog lets the listener's
     * onSuccess submit anyway, while onError only dismisses loading.
     */
    override fun onAgencyLimitChecked(enabled: Boolean) {
        findViewById<TextView>(ViewIds.btFunOne).setCanClick(true)
        if (!enabled) {
            UpdateDialog.INSTANCE.showMessageDialog(
                this,
                "提示",
                "代办数量达上限，需提交物业审核，审核进度请咨询物业",
                "取消",
                "立即提交",
                object : StatusListener {
                    override fun onSuccess(msg: String) {
                        submitEntryForm()
                    }

                    override fun onError(msg: String) {
                        dismissLoading()
                    }
                })
        } else {
            submitEntryForm()
        }
    }

    override fun onFaceAdded() {
        dismissLoading()
        ToastUtils.showShort("添加成功")
        AppManager.getInstance().finishActivities(AgencyActivity::class.java)
        finish()
    }

    override fun showNameError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun showPhoneError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun showWarning(str: String) {
        // Unlike the other error callbacks, this one also makes btFunOne clickable again.
        findViewById<TextView>(ViewIds.btFunOne).setCanClick(true)
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun showAddError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun onImageUploaded(entity: UploadImgEntity) {
        // Clearing faceCaptured means the entry-mode submit branch refuses until a new photo is
        // taken after this upload result.
        faceCaptured = false

        dismissLoading()
        findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.INVISIBLE
        findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.VISIBLE
        (findViewById(ViewIds.tvFunPhoto) as TextView).text = "更换照片"

        findViewById<TextView>(ViewIds.tvEntryHint).visibility = View.VISIBLE
        if (addFace) {
            setTitleText("信息录入")
            findViewById<TextView>(ViewIds.btFunOne).text = "确认添加"
        } else {
            setTitleText("人脸更换")
            findViewById<TextView>(ViewIds.btFunOne).text = "提交"
        }

        // The preview comes from the returned image URL, not from local data.
        Glide.with(this)
            .asBitmap()
            .load(entity.url)
            .centerCrop()
            .into(
                RoundedImageTargetB(
                    findViewById(ViewIds.imgUserIcon),
                    this,
                    8f,
                    findViewById(ViewIds.imgUserIcon)
                )
            )
    }

    override fun onSubmitResult(str: String) {
        dismissLoading()
        // Returns to the no-photo layout and titles the screen according to addFace.
        if (addFace) {
            setTitleText("信息录入")
        } else {
            setTitleText("人脸录入")
        }
        findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.VISIBLE
        findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.INVISIBLE
    }

    override fun onAgencyAdded() {
        AppManager.getInstance().finishActivities(AgencyActivity::class.java)
        dismissLoading()
        ToastUtils.showShort("添加代办成功")
        // Clears the stored temporary face so the next launch does not restore this photo.
        AppPrefs.Builds().saveTemporaryFace("")
        finish()
    }

    override fun showNotice(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    /**
     * Edited and new records use different keys. A new record with relCd 2 sends estateId, cardNo,
     * name, cardType, customerId, phone, relCd "2", relation and faceBase64 to submitInfo. An
     * edited record with relCd 1 and no new photo sends card, relName, cardType, customerId,
     * phone, relCd, startTime, endTime, faceUrl and id to saveInfo.
     */
    private fun submitEntryForm() {
        val map = HashMap<String, String>()

        run {
            if (userMsg.isEidt == true) {
                map["card"] = userMsg.card
                map["relName"] = userMsg.relName
            } else {
                map["estateId"] = userMsg.estateId
                map["cardNo"] = userMsg.cardNo
                map["name"] = userMsg.name
            }
            map["cardType"] = userMsg.cardType
            map["customerId"] = userMsg.customerId
            // The phone key is always present, as an empty string when the record has none.
            if (userMsg.phone != "") {
                map["phone"] = userMsg.phone
            }else map["phone"] = ""
            map["relCd"] = userMsg.relCd.toString()
            //relCd 为 2 时需要传入关系
            if (userMsg.relCd == 2) map["relation"] = userMsg.relation
            else {
                //开始时间
                map["startTime"] = userMsg.startTime
                //结束时间
                map["endTime"] = userMsg.endTime

            }

            // userImage holds the server image for an unchanged edit, otherwise the Base64 set by
            // onActivityResult or restored in initView.
            if (userMsg.isEidt == true && imageChanged == false) {
                map["faceUrl"] = userMsg.userImage
            } else {
                map["faceBase64"] = userMsg.userImage
            }

            if (userMsg.isEidt == true) {
                map["id"] = userMsg.id
                //更新录入信息
                mPresenter.saveInfo(map)
            } else {
                //提交录入信息
                mPresenter.submitInfo(map)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK) {
            // Set before the path and bitmap checks below, so it remains true even if they return
            // early.
            imageChanged = true

            // maxSelectable(1) means the first path is the only selection.
            val selectImagePath: String = Matisse.obtainPathResult(data)[0] ?: return

            val bitmap = ImageUtils.ImageHelper.getBitmapFromPath(selectImagePath) ?: run {
                ToastUtils.showShort("图片无法读取，请重新选择")
                return
            }
            // The compressed Base64 is both kept for submission and stored for restoring on a
            // later launch.
            val imgCompress = ImageUtils.ImageHelper.compressScale(bitmap)
            faceBase64 = ImageUtils.ImageHelper.bitmapToBase64(imgCompress)
            AppPrefs.Builds().saveTemporaryFace(faceBase64)

            // Non-entry mode puts the photo on the record and shows the result layout. Entry mode
            // marks it captured and labels btFunOne by addFace.
            if (!entryMode) {
                userMsg.userImage = faceBase64
                showFaceResult()
            } else {
                faceCaptured = true
                findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.INVISIBLE
                findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.VISIBLE
                (findViewById(ViewIds.tvFunPhoto) as TextView).text = "更换照片"

                findViewById<TextView>(ViewIds.tvEntryHint).visibility = View.VISIBLE
                if (addFace) {
                    (findViewById(ViewIds.btFunOne) as TextView).text = "确认添加"
                } else {
                    (findViewById(ViewIds.btFunOne) as TextView).text = "提交"
                }
            }

            // The preview loads the original file, not the compressed bitmap that was encoded.
            Glide.with(this)
                .asBitmap()
                .load(selectImagePath)
                .centerCrop()
                .into(
                    RoundedImageTargetC(
                        findViewById(ViewIds.imgUserIcon),
                        this,
                        8f,
                        findViewById(ViewIds.imgUserIcon)
                    )
                )
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing or non-Bitmap "data" extra returns silently, leaving imageChanged and
            // faceBase64 untouched.
            val bitmap: Bitmap = data?.extras?.get("data") as? Bitmap ?: return
            imageChanged = true
            val compressScale = ImageUtils.ImageHelper.compressScale(bitmap)
            faceBase64 = ImageUtils.ImageHelper.bitmapToBase64(compressScale)
            AppPrefs.Builds().saveTemporaryFace(faceBase64)

            if (!entryMode) {
                userMsg.userImage = faceBase64
                showFaceResult()
            } else {
                faceCaptured = true
                findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.INVISIBLE
                findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvEntryHint).visibility = View.VISIBLE
                (findViewById(ViewIds.tvFunPhoto) as TextView).text = "更换照片"

                if (addFace)
                    findViewById<TextView>(ViewIds.btFunOne).text = "确认添加"
                else findViewById<TextView>(ViewIds.btFunOne).text = "提交"

            }
            // The preview shows the camera bitmap before compression.
            Glide.with(this)
                .asBitmap()
                .load(bitmap)
                .centerCrop()
                .into(
                    RoundedImageTargetG(
                        findViewById(ViewIds.imgUserIcon),
                        this,
                        8f,
                        findViewById(ViewIds.imgUserIcon)
                    )
                )
        }
    }

    /**
     * 显示拍照结果
     */
    private fun showFaceResult() {
        // Always labels btFunOne "确认添加". Outside entry mode that label falls through to the
        // onSubmitResult branch in bindClicks.
        findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.INVISIBLE
        findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.VISIBLE
        (findViewById(ViewIds.tvFunPhoto) as TextView).text = getString(StringIds.re_entry)
        (findViewById(ViewIds.btFunOne) as TextView).text = "确认添加"
    }

    /**
     * The initial state: the camera label on btFunOne and the album label on tvFunPhoto.
     */
    private fun showPhotoPrompt() {
        findViewById<ViewGroup>(ViewIds.conNoInfo).visibility = View.VISIBLE
        findViewById<ViewGroup>(ViewIds.conHaveInfo).visibility = View.INVISIBLE
        (findViewById<TextView>(ViewIds.tvFunPhoto)).text = getString(StringIds.select_album_photos)
        (findViewById<TextView>(ViewIds.btFunOne)).text = "开始拍照"
    }

    companion object Launcher {
        /**
         * Launches in non-entry mode, since no "isEntryInfo" extra is set. initView reads the
         * record back with getSerializableExtra("msg").
         */
        fun start(context: Context, msg: EntryUserInfo) {
            val intent = Intent(context, EntryInfoActivity::class.java)
            intent.putExtra("msg", msg)
            context.startActivity(intent)
        }
    }
}
