/*
 * Collects the details of an AddAgentFaceEntity (certificate type and number, real name, optional
 * phone and a face photo) and submits them through CustomerSavePresenter, either as an update or
 * as a new record depending on isEidt(). initData reads the entity from the launching intent. In
 * edit mode it fills the form from that entity; otherwise it restores a saved draft, but only when
 * the draft matches on house, building, unit, comId and customerId. Every field edit, picker
 * choice and photo change writes the whole entity to AppPrefs.agentFace. That draft is cleared
 * only in showSuccess and clearForm, the presenter callbacks that also close the loading dialog
 * opened before the request.
 */
package com.welvilin.android.home.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.popup.PickerUtils
import app.base.util.AppManager
import app.base.util.AppPrefs
import app.base.util.ServiceActions
import app.base.util.ImageLoaderImpl
import app.base.util.ImageUtils
import app.base.util.getCertificateTypes
import app.base.util.requestStoragePermissions
import app.base.util.toCertificateCode
import app.base.util.toCertificateName
import app.shared.android.home.R
import app.customer.presenter.CustomerSavePresenter
import app.ui.view.ActionView
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.AddAgentFaceEntity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_agent_user_info.*

class AgentUserInfoActivity : BaseMvpActivity<ActionView>(), ActionView, View.OnClickListener {
    // The single mutable model for the screen; the text watchers, the picker, the photo result and
    // the submit handler all write into it, and it may be replaced by the stored draft in
    // initData.
    internal lateinit var addAgentEntity : AddAgentFaceEntity
    // Only consulted in edit mode: when it stays false, submit sends an empty cardNo instead of
    // the typed one.
    internal var cardNoEdited = false
    // Set once a photo has been picked; in edit mode, submit sends an empty faceBase64 unless this
    // is true.
    var faceChanged = false
    override fun initView() {

    }
    override fun needEventBus(): Boolean {
        return true
    }
    companion object {
        /**
         * The entity travels under the "msg" extra, which initData reads back with
         * getSerializableExtra and casts, so callers must always pass it here.
         */
        fun start(context: Context, entity: AddAgentFaceEntity) {
            val intent = Intent(context, AgentUserInfoActivity::class.java).apply {
                putExtra("msg", entity)
            }
            context.startActivity(intent)
        }
    }

    // Matched in onActivityResult so that only the image picker's result is handled.
    internal val selectImageRequestCode = 2222
    lateinit var mPresenter: CustomerSavePresenter

    override fun createPresenter(): BasePresenter<ActionView> {
        mPresenter = CustomerSavePresenter(this)
        return mPresenter
    }

    override fun getLayoutId(): Int = R.layout.activity_agent_user_info

    override fun initData() {
        // This cast has no fallback, so the activity expects to be started through start().
        addAgentEntity = intent.getSerializableExtra("msg") as AddAgentFaceEntity

        setTitleText("代办人脸")
        setBackVisible(true)
        if (addAgentEntity.isEidt()) {
            fillFormFromEntity()
        } else {
            // New records default to the ID-card label, so the code is stored first and the label
            // shown.
            addAgentEntity.cardType = "身份证号".toCertificateCode()
            tv_card_type.text = "身份证号"

            val entity = AppPrefs.getInstance()?.agentFace
            // A draft is reused only when all five location/owner keys match, e.g. the same
            // customerId but another houseNum starts an empty form.
            if (entity != null
                && entity.houseNum == addAgentEntity.houseNum
                && entity.buildingNum == addAgentEntity.buildingNum
                && entity.unitNum == addAgentEntity.unitNum
                && entity.comId == addAgentEntity.comId
                && entity.customerId == addAgentEntity.customerId) {
                addAgentEntity = entity
                fillFormFromEntity()
            }
        }

        // Listeners are attached after the form is filled, so the setText calls above already run
        // before the watchers exist and do not trigger them.
        setListeners()
    }

    fun setListeners() {
        // 卡类型选择
        tv_card_type.setOnClickListener(this)

        edit_card_no.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each keystroke copies the text into the entity and persists the whole entity as the
            // draft.
            override fun afterTextChanged(s: Editable?) {
                // In edit mode the flag is set once the field holds fewer than 18 characters and
                // never reset, so clearing one character of an 18-character number is enough to
                // send the typed number on submit.
                if (addAgentEntity.isEidt()) {
                    if (s!!.length < 18) {
                        cardNoEdited = true
                    }
                }
                if (s != null) {
                    addAgentEntity.cardNo = s.toString()
                    AppPrefs.getInstance()?.agentFace = addAgentEntity
                }
            }

        })

        // 真实姓名
        edit_real_name.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same pattern as the card number: copy the text into the entity and persist the
            // draft.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    addAgentEntity.realName = s.toString()
                    AppPrefs.getInstance()?.agentFace = addAgentEntity
                }
            }

        })

        // 手机号码
        edit_phone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The phone is stored as typed, including an empty string when the field is cleared.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    addAgentEntity.phone = s.toString()
                    AppPrefs.getInstance()?.agentFace = addAgentEntity
                }
            }

        })

        imCancelPhoto.setOnClickListener(this)
        bt_add.setOnClickListener(this)
        imgPhoto.setOnClickListener(this)
    }

    // Pushes the entity's non-null fields into the views and restores the photo preview, then
    // saves the entity as the draft.
    fun fillFormFromEntity() {
        // 卡类型
        addAgentEntity.cardType?.let {
            tv_card_type.text = it.toCertificateName()
        }
        // 卡号
        addAgentEntity.cardNo?.let {
            edit_card_no.setText(it)
            // The 18-character limit and the ID digit set apply only when the stored number equals
            // the label text; any other value gets the 25-character limit. Assigning filters
            // replaces every earlier filter on the field.
            if (it == "身份证号") {
                edit_card_no.filters = arrayOf(InputFilter.LengthFilter(18))
                val digits = resources.getString(R.string.digits_id_card)
                // An empty digits resource leaves the current key listener in place rather than
                // blocking all input.
                if (digits.isNotEmpty()) {
                    edit_card_no.keyListener = DigitsKeyListener.getInstance(digits)
                }
            } else {
                edit_card_no.filters = arrayOf(InputFilter.LengthFilter(25))
                val digits = resources.getString(R.string.digits_other_card)
                if (digits.isNotEmpty()) {
                    edit_card_no.keyListener = DigitsKeyListener.getInstance(digits)
                }
            }
        }
        // 姓名
        addAgentEntity.realName?.let { edit_real_name.setText(it) }
        // 手机号
        addAgentEntity.phone?.let { edit_phone.setText(it) }
        // 图片
        addAgentEntity.faceBase64?.let {
            // An empty string counts as no photo, which is also the value the delete button
            // writes.
            if (it.isNotEmpty()) {
                imgAddHint.visibility = View.GONE
                imCancelPhoto.visibility = View.VISIBLE
                // Values containing "http" are passed to the loader as they are; anything else is
                // decoded from Base64 first and skipped when decoding yields null.
                if (it.contains("http")) {
                    d.f.a.b_2.e(this)
                        .e()
                        .a(it)
                        .b()
                        .a(RoundedBitmapTarget(
                            imgPhoto, this,8f, imgPhoto))
                } else {
                    val bitmap = ImageUtils.base64ToBitmap(it)
                    if (bitmap != null) {
                        d.f.a.b_2.e(this)
                            .e()
                            .a(bitmap)
                            .b()
                            .a(RoundedBitmapTarget2(
                                imgPhoto, this,8f, imgPhoto))
                    }
                }
            }
        }

        // Saving here also stores an entity passed in for editing as the current draft.
        AppPrefs.getInstance()?.agentFace = addAgentEntity
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_card_type -> {// 卡类型点击事件
                ServiceActions.hideKeyboard(this)
                // The picker callback receives the label text; the entity keeps its code, and the
                // views get the limits that match the chosen label.
                PickerUtils.instance.showPicker(this@AgentUserInfoActivity, getCertificateTypes())
                { value ->
                    addAgentEntity.cardType = value.toCertificateCode()
                    if (value == "身份证号") {
                        edit_card_no.filters = arrayOf(InputFilter.LengthFilter(18))
                        val digits = resources.getString(R.string.digits_id_card)
                        if (digits.isNotEmpty()) {
                            edit_card_no.keyListener = DigitsKeyListener.getInstance(digits)
                        }
                    } else {
                        // Any non-ID type allows up to 25 characters, matching the 6 to 25 range
                        // checked on submit.
                        edit_card_no.filters = arrayOf(InputFilter.LengthFilter(25))
                        val digits = resources.getString(R.string.digits_other_card)
                        if (digits.isNotEmpty()) {
                            edit_card_no.keyListener = DigitsKeyListener.getInstance(digits)
                        }
                    }
                    tv_card_type.text = value

                    AppPrefs.getInstance()?.agentFace = addAgentEntity
                }
            }
            R.id.imCancelPhoto -> {// 删除照片按钮
                d.f.a.b_2.e(this).e().a(R.drawable.shape_select_photo).a(imgPhoto)
                imgAddHint.visibility = View.VISIBLE
                imCancelPhoto.visibility = View.GONE
                // Clearing to an empty string makes submit reject the form until a new photo is
                // chosen.
                addAgentEntity.faceBase64 = ""
                AppPrefs.getInstance()?.agentFace = addAgentEntity
            }
            R.id.imgPhoto -> {
                // The callback receives whether the permission was granted; on denial it shows a
                // toast and does not open the picker.
                requestStoragePermissions {
                    if (!it) {
                        ToastUtils.showShort("请同意权限，否则无法拍照")
                        return@requestStoragePermissions
                    }
                    //启动相册
                    val selection = Matisse.from(this@AgentUserInfoActivity).choose(MimeType.ofImage())
                    selection.countable(true)
                    selection.capture(true)
                    // Camera capture is enabled, and captured files are written through the app's
                    // file provider authority.
                    selection.captureStrategy(CaptureStrategy(true, ServiceActions.getFileProviderAuthority()))
                    // Only one image can be chosen, so onActivityResult reads index 0.
                    selection.maxSelectable(1)
                    selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    selection.thumbnailScale(0.85f)
                    selection.imageEngine(ImageLoaderImpl())
                    selection.forResult(selectImageRequestCode)
                }
            }
            // Checks run in order and stop at the first failure with a toast: card number, name,
            // phone, then photo.
            R.id.bt_add -> {
                val cardNo = edit_card_no.text.toString()
                // 判断证件号码
                if (cardNo.isEmpty()) {
                    ToastUtils.showShort("请输入证件号码")
                    return
                }
                // For code "1" the length must be exactly 18; for any other code it must be 6 to
                // 25, e.g. 5 characters are rejected and 25 are accepted.
                if (addAgentEntity.cardType == "1"
                    && cardNo.length != 18) {
                    ToastUtils.showShort("请输入正确的证件号码")
                    return
                }
                if (addAgentEntity.cardType != "1" &&
                    (!(6..25).contains(cardNo.length))) {
                    ToastUtils.showShort("请输入正确的证件号码")
                    return
                }
                // 判断真实姓名
                val realName = edit_real_name.text.toString()
                if (realName.isEmpty()) {
                    ToastUtils.showShort("请输入真实姓名")
                    return
                }
                // Lengths count characters, so a two-character name passes and a sixteen-character
                // one fails.
                if (!(2..15).contains(realName.length)) {
                    ToastUtils.showShort("请输入正确的姓名")
                    return
                }
                // 判断手机号码
                val phone = edit_phone.text.toString()
                // The phone is optional; when given it must be 11 characters starting with "1",
                // e.g. "12345678901" passes and "2345678901" fails.
                if (phone.isNotEmpty()) {
                    if (phone.length != 11 || phone.substring(0, 1) != "1") {
                        ToastUtils.showShort("请输入正确的手机号码")
                        return
                    }
                }

                // 判断本人照片
                if (addAgentEntity.faceBase64.isEmpty()) {
                    // faceBase64 is empty only when no photo was loaded or the user deleted it.
                    ToastUtils.showShort("选择本人照片")
                    return
                }

                // An empty phone leaves the entity's phone as the watcher last stored it.
                if (phone.isNotEmpty()) {
                    addAgentEntity.phone = phone
                }
                addAgentEntity.realName = realName

                // 判断是编辑还是添加
                if (addAgentEntity.isEidt()) {
                    // 编辑
                    if (cardNoEdited) {
                        // Unchanged values in edit mode are sent as empty strings: cardNo unless
                        // cardNoEdited, faceBase64 unless faceChanged. These blanks are also
                        // written into the entity itself.
                        addAgentEntity.cardNo = cardNo
                    } else {
                        addAgentEntity.cardNo = ""
                    }
                    if (!faceChanged) {
                        addAgentEntity.faceBase64 = ""
                    }
                    val paramsMap = HashMap<String, String>()
                    paramsMap["buildingNum"] = addAgentEntity.buildingNum
                    paramsMap["cardNo"] = addAgentEntity.cardNo
                    paramsMap["cardType"] = addAgentEntity.cardType
                    paramsMap["comId"] = addAgentEntity.comId
                    paramsMap["customerId"] = addAgentEntity.customerId
                    paramsMap["faceBase64"] = addAgentEntity.faceBase64
                    paramsMap["houseNum"] = addAgentEntity.houseNum
                    paramsMap["phone"] = addAgentEntity.phone
                    paramsMap["realName"] = addAgentEntity.realName
                    paramsMap["unitNum"] = addAgentEntity.unitNum
                    // Only the update request carries the record id; the add request sends the
                    // same keys without it.
                    paramsMap["id"] = addAgentEntity.id

                    showLoading("更新中...")
                    mPresenter?.updateCustomer(paramsMap)
                } else {
                    // 新增
                    addAgentEntity.cardNo = cardNo
                    val paramsMap = HashMap<String, String>()
                    paramsMap["buildingNum"] = addAgentEntity.buildingNum
                    paramsMap["cardNo"] = addAgentEntity.cardNo
                    paramsMap["cardType"] = addAgentEntity.cardType
                    paramsMap["comId"] = addAgentEntity.comId
                    paramsMap["customerId"] = addAgentEntity.customerId
                    paramsMap["faceBase64"] = addAgentEntity.faceBase64
                    paramsMap["houseNum"] = addAgentEntity.houseNum
                    paramsMap["phone"] = addAgentEntity.phone
                    paramsMap["realName"] = addAgentEntity.realName
                    paramsMap["unitNum"] = addAgentEntity.unitNum

                    showLoading("添加中...")
                    mPresenter?.addCustomer(paramsMap)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == selectImageRequestCode && resultCode == RESULT_OK) {
            // Set before the path is read, so it becomes true for any accepted picker result.
            faceChanged = true
            val path = Matisse.obtainPathResult(data)[0]
            path?.let {
                // The picked file is decoded, compressed and Base64-encoded into the entity, while
                // the preview is loaded from the file path itself.
                val bitmap = ImageUtils.getBitmapFromPath(it)!!
                val compressedBitmap = ImageUtils.compressBitmap(bitmap)
                addAgentEntity.faceBase64 = ImageUtils.bitmapToBase64(compressedBitmap)
                //加载图片
                d.f.a.b_2.e(this)
                    .e()
                    .a(it)
                    .b()
                    .a(RoundedBitmapTarget3(imgPhoto, this, 8f, imgPhoto))

                imgAddHint.visibility = View.GONE
                imCancelPhoto.visibility = View.VISIBLE

                // Persisting here keeps the chosen photo in the draft if the screen is left before
                // submitting.
                AppPrefs.getInstance()?.agentFace = addAgentEntity
            }
        }
    }

    // Clears the draft so the next visit starts fresh, closes any AgentComInfoActivity instances,
    // then finishes this screen.
    override fun showSuccess() {
        dismissLoading()
        AppPrefs.getInstance()?.agentFace = null
        ToastUtils.showShort("更新成功!")
        AppManager.getInstance().finishActivities(AgentComInfoActivity::class.java)
        finish()
    }

    // Does the same cleanup as showSuccess, differing only in the toast text.
    override fun clearForm() {
        dismissLoading()
        ToastUtils.showShort("添加成功!")
        AppManager.getInstance().finishActivities(AgentComInfoActivity::class.java)
        AppPrefs.getInstance()?.agentFace = null
        finish()
    }

    // Dismisses the loading dialog first so a failure message does not leave the dialog from
    // submit on screen.
    override fun showToast(message: String) {
        dismissLoading()
        ToastUtils.showShort(message)
    }
}
