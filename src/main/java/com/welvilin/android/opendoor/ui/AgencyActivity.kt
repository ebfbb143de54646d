/*
 * Collects and checks the details of a household member (owner family or tenant) for an estate,
 * then passes them as an EntryUserInfo to EntryInfoActivity. The radio group sets relCd and
 * switches the visible rows between the owner relation and the tenant start and end dates. Every
 * text change and picker choice reruns updateSubmitButton, which enables the submit button only
 * when that role's required fields are filled. In edit mode, initView asks AgencyPresenter for the
 * stored record, and showAgency fills the form from it through fillForm. The presenter's
 * showAgency, showAgencyNames, showSearchHint and showAgencyError callbacks each close the loading
 * dialog first.
 */
package com.welvilin.android.opendoor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import app.base.ui.BaseMvpActivity
import app.mvp.base.BasePresenter
import com.welvilin.android.commonmodule.entity.AgencyEntity
import com.welvilin.android.commonmodule.entity.EntryUserInfo
import app.popup.PickerUtils
import app.base.util.AppPrefs
import app.base.util.CommonUtilsKt
import app.base.util.ServiceActions
import app.base.util.ImageUtils
import app.base.util.LogUtils
import com.welvilin.android.opendoor.R
import app.estate.AgencyPresenter
import app.view2.AgencyView
import com.zhihu.matisse.Matisse

import kotlinx.android.synthetic.main.activity_agency.*

import java.text.SimpleDateFormat
import java.util.Calendar

class AgencyActivity : BaseMvpActivity<AgencyView>(), AgencyView, View.OnClickListener, TextWatcher {

    /**
     * Assigned in createPresenter; initView and the relation row's click both call through it, so
     * it must exist before either runs.
     */
    private lateinit var mPresenter: AgencyPresenter
    override fun createPresenter(): BasePresenter<AgencyView> {
        mPresenter = AgencyPresenter(this)
        return mPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agency
    }

    companion object {
        /**
         * Opens the form for a new entry; no "isEidt" or "id" extras are put, so initData falls
         * back to false and -1.
         */
        fun start(context: Context, name: String, estateId: String) {
            val starter = Intent(context, AgencyActivity::class.java)
            starter.putExtra("name", name)
            starter.putExtra("estateId", estateId)
            context.startActivity(starter)
        }

        fun startForEdit(context: Context, name: String, isEdit: Boolean, id: Int, estateId: String) {
            val starter = Intent(context, AgencyActivity::class.java)
            // The key "isEidt" must stay identical to the one read in initData, or edit mode is
            // never entered.
            starter.putExtra("isEidt", isEdit)
            starter.putExtra("name", name)
            starter.putExtra("estateId", estateId)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    private var isEdit = false
    /**
     * 2 means owner family and 3 means tenant; the radio listener switches it, and
     * updateSubmitButton treats any value other than 2 as tenant.
     */
    private var relCd: Int = 2
    /**
     * Certificate code, set from the type picker through toCertificateCode or from the loaded
     * entity's cardType.
     */
    private var cardType: String = "1"
    private var estateId: String = "-1"
    private var entityId = -1
    /**
     * Filled from the loaded entity in edit mode, and faceUrl is also replaced by an encoded
     * picked image; buildEntryUserInfo sends both only when editing.
     */
    private var faceUrl = ""
    private var realUrl = ""
    private var name = ""
    /**
     * Compared in onActivityResult to recognise the image-pick result.
     */
    private val pickImageRequestCode = 1111
    /**
     * Lower and upper bounds for the date pickers; initView and the start-time click reset them.
     */
    private var startCalendar = Calendar.getInstance()/*开始时间*/
    private val endCalendar = Calendar.getInstance()/*终止时间*/
    override fun initData() {
        isEdit = intent.getBooleanExtra("isEidt", false)
        estateId = intent.getStringExtra("estateId")
        name = intent.getStringExtra("name")
        entityId = intent.getIntExtra("id", -1)
        setTitleText(if (isEdit) "编辑住户" else "新增住户")
        tvAddU.text = if (isEdit) "编辑住户" else "新增住户"
        setBackVisible(true)
        tvTitles.text = name
        //绑定点击事件
        bindClickListeners()
    }

    private fun bindClickListeners() {
        conType.setOnClickListener(this)
        conRelation.setOnClickListener(this)
        conStartTime.setOnClickListener(this)
        conEndTime.setOnClickListener(this)
        btSubmit.setOnClickListener(this)
        // checkedId picks the role, and the rows and button state follow it; fillForm's
        // radioId.check also lands here when it changes the selection.
        radioId.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioOwnerFamily) {
                //切换显示视图
                relCd = 2
                updateRoleViews(false)
            } else if (checkedId == R.id.radioTenant) {
                relCd = 3
                updateRoleViews(true)
            }
            updateSubmitButton()
        }
        // Only these three fields are watched; typing in tvPhone never changes the button state.
        editRealName.addTextChangedListener(this)
        tvCardNo.addTextChangedListener(this)
        tvOther.addTextChangedListener(this)

    }

    override fun initView() {
        // Kotlin index syntax calls Calendar.set(year, month, date); month 0 is January and 11 is
        // December, so the range runs from 1 January of the short-duration year to 31 December of
        // the long-duration year.
        startCalendar[CommonUtilsKt.getShortDuration(), 0] = 1
        endCalendar[CommonUtilsKt.getLongDuration(), 11] = 31
        if (isEdit) {
            /*编辑状态获取信息*/
            showLoading("加载中...")
            // The result arrives in showAgency, or in showAgencyError, which closes this loading
            // dialog.
            mPresenter.loadAgency(entityId)
        }
    }

    /*切换租客界面元素*/
    private fun updateRoleViews(isTenant: Boolean) {
        conStartTime.visibility = if (isTenant) View.VISIBLE else View.GONE
        conEndTime.visibility = if (isTenant) View.VISIBLE else View.GONE
        conRelation.visibility = if (isTenant) View.GONE else View.VISIBLE
        // The free-text relation row shows only for owner family when the chosen relation reads
        // "其他".
        conOther.visibility = if (!isTenant && tvRelation.text.toString() == "其他") View.VISIBLE else View.GONE
    }

    override fun needEventBus(): Boolean {
        return true
    }

    private fun updateSubmitButton() {
        val isTenant = relCd != 2
        val isRelCard = tvRelation.text.toString().isNotEmpty()
        val isRealName = editRealName.text.toString().isNotEmpty()
        val isCardNo = tvCardNo.text.toString().isNotEmpty()
        val other = tvOther.text.toString().isNotEmpty()
        val isStartTime = tvStartTime.text.toString().isNotEmpty()
        val isEndTime = tvEndTime.text.toString().isNotEmpty()
        if (isTenant) {
            LogUtils.instance.logError("数据+===","realName=${isRealName}--cardId=${isCardNo}--startTime=${isStartTime}--endTime=${isEndTime}")
            // Tenant rule: name, card number, start time and end time must all be non-empty;
            // relation is ignored.
            if (isRealName && isCardNo && isStartTime && isEndTime) {
                // With isClickable false the button ignores taps, and the background drawable
                // shows the state.
                btSubmit.isClickable = true
                btSubmit.setBackgroundResource(R.drawable.shape_agree_bg)
            } else {
                btSubmit.isClickable = false
                btSubmit.setBackgroundResource(R.drawable.shape_agree_bg2)
            }
        } else {
            // Owner rule: relation, name and card number must be non-empty, plus tvOther when the
            // relation is "其他".
            if (isRelCard && isRealName && isCardNo) {
                if (tvRelation.text.toString() == "其他") {
                    if (other) {
                        btSubmit.isClickable = true
                        btSubmit.setBackgroundResource(R.drawable.shape_agree_bg)
                    } else {
                        btSubmit.isClickable = false
                        btSubmit.setBackgroundResource(R.drawable.shape_agree_bg2)
                    }
                } else {
                    btSubmit.isClickable = true
                    btSubmit.setBackgroundResource(R.drawable.shape_agree_bg)
                }
            } else {
                btSubmit.isClickable = false
                btSubmit.setBackgroundResource(R.drawable.shape_agree_bg2)
            }
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.conType -> {
                /*选择证件类型*/
                ServiceActions.hideKeyboard(this)
                PickerUtils.instance.showPicker(this, CommonUtilsKt.getCertificateTypes()) {
                    // The picker returns the display name, and cardType keeps its code for
                    // submission.
                    cardType = CommonUtilsKt.toCertificateCode(it)
                    tvCardType.text = it
                    tvCardId.setSText(it)
                    val isCard = it == "身份证号"
                    // For example, choosing "身份证号" caps input at 18 characters, and any other type
                    // allows 25; submit checks the same limits again.
                    val maxLength = if (isCard) {
                        18
                    } else {
                        25
                    }
                    tvCardNo.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                    val rules = if (isCard) R.string.digits_id_card else R.string.digits_other_card
                    val msg = resources.getString(rules)
                    // The allowed-character listener is set only when the resource string is
                    // non-empty; otherwise the previous key listener stays.
                    if (msg.isNotEmpty()) {
                        tvCardNo.keyListener = DigitsKeyListener.getInstance(msg)
                    }
                    tvCardNo.hint = "请输入正确的$it"
                }
            }
            R.id.btSubmit -> {
                //提交选项
                if (tvRelation.text.toString() == "其他") {
                    val other = tvOther.text.toString()
                    if (other.isEmpty()) {
                        ToastUtils.showShort("请输入业主关系")
                        return
                    }
                }
                // The name must have at least 2 characters; shorter names fall through to the
                // toast in the else branch.
                if (editRealName.text.isNotEmpty() && editRealName.text.length >= 2) {
                    if (relCd == 3) {
                        // Dates are compared as milliseconds, so an end before the start is
                        // rejected and an equal start and end passes.
                        val startTime = CommonUtilsKt.toMillis(tvStartTime.text.toString().replace("日", ""))
                        val endTime = CommonUtilsKt.toMillis(tvEndTime.text.toString().replace("日", ""))
                        if (startTime > endTime) {
                            ToastUtils.showShort("租约结束时间必须大于开始时间")
                            return
                        }
                    }
                    val otherId = tvCardNo.text.toString()
                    // The ID-card rule is chosen by the label text rather than cardType.
                    val result = tvCardId.text.toString().contains("身份证号")
                    var isRulers = false
                    /*判断已输入的是否符合规则*/
                    if (!result) {
                        // A non-ID number must have 6 to 25 characters; for example, a 5-character
                        // entry is rejected.
                        if (otherId.isNotEmpty() && otherId.length in 6..25) {
                            isRulers = true
                        }
                        if (!isRulers) {
                            // The message reuses whatever follows the first "*" in the label as
                            // the document name.
                            ToastUtils.showShort("请输入正确的${tvCardId.text.split("*")[1]}")
                            return
                        }
                    } else {
                        if (otherId.isEmpty() || otherId.length != 18) {
                            ToastUtils.showShort("请输入正确的身份证号")
                            return
                        }
                    }
                    // The phone is optional, but a non-empty value must start with "1" and have
                    // exactly 11 digits; "12345" passes this check and then fails the length
                    // check.
                    if (tvPhone.text.isNotEmpty()) {
                        if (tvPhone.text.toString().substring(0, 1) != "1") {
                            ToastUtils.showShort("请输入正确的手机号")
                            return
                        }
                    }
                    if (tvPhone.text.isNotEmpty() && tvPhone.text.toString().length != 11) {
                        ToastUtils.showShort("请输入正确的手机号")
                        return
                    }
                    /*全部检验完毕跳转到下一页*/
                    val buildUserInfo = buildEntryUserInfo()
                    // Runs only after every check above returns without a toast.
                    EntryInfoActivity.start(this, buildUserInfo)
                } else {
                    ToastUtils.showShort("请输入正确的姓名")
                }
            }
            R.id.conEndTime -> {
                /*选择终止时间*/
                if (tvStartTime.text.toString().isEmpty()) {
                    ToastUtils.showShort("请先选择开始时间")
                    return
                }
                // Declared first as null so the confirm lambda can dismiss the picker that is
                // built afterwards.
                var pvTime: TimePickerView? = null
                // 时间选择器
                pvTime = TimePickerBuilder(
                    this
                ) { date, _ ->
                    pvTime?.dismiss()
                    // Uses the same text format that the start picker writes and that submit
                    // parses.
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    val result = formatter.format(date!!)
                    tvEndTime.text = result
                    updateSubmitButton()
                }.apply {
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    setType(booleanArrayOf(true, true, true, false, false, false))
                    setCancelText("取消")
                    setCancelColor(R.color.contentColor)
                    setSubmitText("确定")
                    setSubmitColor(R.color.selecteColor)
                    setTitleText("选择时间")
                    isCyclic(false)
                    //开始时间
                    setDate(
                        CommonUtilsKt.getTodayCalendar()
                    )
                    setLabel("年", "月", "日", "时", "分", "秒")
                    isCenterLabel(true)
                    // End dates run from today to endCalendar and do not depend on the picked
                    // start; submit enforces the order.
                    setRangDate(
                        CommonUtilsKt.getTodayCalendar(),
                        endCalendar
                    )/*设置区域*/
                }.build()
                pvTime.show()
            }
            R.id.conStartTime -> {
                /*选择开始时间*/
                startCalendar[CommonUtilsKt.getShortDuration(), 0] = 1
                endCalendar[CommonUtilsKt.getLongDuration(), 11] = 31
                var pvTime: TimePickerView? = null
                // 时间选择器
                pvTime = TimePickerBuilder(
                    this
                ) { date, _ ->
                    pvTime?.dismiss()
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    val result = formatter.format(date!!)
                    val split = result.split("-")
                    // The month from the text is 1-based, hence the minus one for Calendar's
                    // 0-based month.
                    startCalendar.set(split[0].toInt(), split[1].toInt() - 1, split[2].toInt())
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    tvStartTime.text = split[0] + "-" + split[1] + "-" + split[2]
                    // A new start date clears the end date, which disables submit until the end is
                    // picked again.
                    tvEndTime.text = ""
                    updateSubmitButton()
                }.apply {
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    setType(booleanArrayOf(true, true, true, false, false, false))
                    setCancelText("取消")
                    setCancelColor(R.color.contentColor)
                    setSubmitText("确定")
                    setSubmitColor(R.color.selecteColor)
                    setTitleText("选择时间")
                    isCyclic(false)
                    //开始时间
                    setDate(
                        CommonUtilsKt.getTodayCalendar()
                    )
                    setLabel("年", "月", "日", "时", "分", "秒")
                    isCenterLabel(true)
                    setRangDate(
                        startCalendar,
                        endCalendar
                    )/*设置区域*/
                }.build()
                pvTime.show()

            }
            R.id.conRelation -> {
                /*获取业主关系列表*/
                showLoading("加载中...")
                // The relation names come back in showAgencyNames, which closes this dialog.
                mPresenter.loadAgencies()
            }
        }
    }


    /*获取物业赋值*/
    override fun showAgency(agencyEntity: AgencyEntity) {
        dismissLoading()
        fillForm(agencyEntity)
    }

    private fun fillForm(entity: AgencyEntity) {
        // Applies the same length and character limits that the type picker sets.
        if (CommonUtilsKt.toCertificateName(entity.cardType) == "身份证号") {
            tvCardNo.filters = arrayOf(InputFilter.LengthFilter(18))
            val msg = resources.getString(R.string.digits_id_card)
            if (msg.isNotEmpty()) {
                tvCardNo.keyListener = DigitsKeyListener.getInstance(msg)
            }
        } else {
            tvCardNo.filters = arrayOf(InputFilter.LengthFilter(25))
            val msg = resources.getString(R.string.digits_other_card)
            if (msg.isNotEmpty()) {
                tvCardNo.keyListener = DigitsKeyListener.getInstance(msg)
            }
        }
        // Kept so buildEntryUserInfo can tell whether the card number was edited.
        currentEntity = entity
        if (entity.relCd == "2") {
            // When this changes the selection, the radio listener sets relCd and refreshes the
            // rows before tvRelation is filled, so conOther is set explicitly below.
            radioId.check(R.id.radioOwnerFamily)
            conRelation.visibility = View.VISIBLE
            // An empty relation or "其他" shows "其他" with the free-text row; any other value is
            // shown as it is.
            if (entity.relation != "" && entity.relation != "其他") {
                tvRelation.text = entity.relation
                conOther.visibility = View.GONE
                tvRelation.text = entity.relation
            } else {
                tvRelation.text = "其他"
                tvOth.setSText("其他")
                conOther.visibility = View.VISIBLE
            }
        } else {
            conOther.visibility = View.GONE
            if (entity.startTime != null) {
                if (entity.startTime.contains("-")) {
                    // Rebuilds the text from the first three '-'-separated parts of the stored
                    // value.
                    val split = entity.startTime.split("-")
                    tvStartTime.text = split[0] + "-" + split[1] + "-" + split[2]
                } else {
                    tvStartTime.text = entity.startTime
                }
            }
            if (entity.endTime != null) {
                if (entity.endTime.contains("-")) {
                    val split = entity.endTime.split("-")
                    tvEndTime.text = split[0] + "-" + split[1] + "-" + split[2]
                } else {
                    tvEndTime.text = entity.endTime
                }
            }
            // Selecting tenant through the listener sets relCd to 3 and shows the date rows.
            radioId.check(R.id.radioTenant)
            conRelation.visibility = View.GONE
        }
        // The name is filled only when the record has one.
        entity.relName?.let {
            editRealName.setText(it)
        }
        cardType = entity.cardType
        tvCardType.text = CommonUtilsKt.toCertificateName(entity.cardType)
        tvCardId.setSText(CommonUtilsKt.toCertificateName(entity.cardType))
        tvCardNo.setText(entity.card)
        tvPhone.setText(entity.phone)
        // Image fields are copied only in edit mode, and buildEntryUserInfo reads them back only
        // in edit mode.
        if (isEdit) {
            faceUrl = entity.faceUrl
            realUrl = entity.realUrl
        }
        // Runs after all fields are set, because setText on the watched fields has already
        // triggered intermediate checks.
        updateSubmitButton()
    }


    override fun showAgencyNames(msg: ArrayList<String>) {
        dismissLoading()

        ServiceActions.hideKeyboard(this)
        // The chosen relation sets the text and toggles the free-text row, and then the button is
        // checked again.
        PickerUtils.instance.showPicker(this, msg) {
            tvRelation.text = it
            conOther.visibility = if (it == "其他") View.VISIBLE else View.GONE
            updateSubmitButton()
        }
    }

    override fun showSearchHint(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun showAgencyError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    /**
     * Stays null until showAgency runs, so in edit mode without a loaded record the card
     * comparison below always differs.
     */
    private var currentEntity: AgencyEntity? = null
    private fun buildEntryUserInfo(): EntryUserInfo {
        val userMsg = EntryUserInfo()
        userMsg.isEidt = isEdit
        if (isEdit) {
            // When editing, the card is sent only if it differs from the stored one, and the name
            // goes to relName; a new entry sends cardNo and name instead.
            if (tvCardNo.text.toString() != currentEntity?.card) {
                userMsg.card = tvCardNo.text.toString()
            }
            userMsg.relName = editRealName.text.toString()
            userMsg.estateId = estateId
        } else {
            userMsg.estateId = estateId
            userMsg.cardNo = tvCardNo.text.toString()
            userMsg.name = editRealName.text.toString()
        }
        userMsg.cardType = cardType
        userMsg.customerId = AppPrefs.instance.userInfo?.customerId.toString()
        // A blank phone is sent as an empty string.
        if (tvPhone.text.toString().isNotEmpty()) {
            userMsg.phone = tvPhone.text.toString()
        } else {
            userMsg.phone = ""
        }
        userMsg.relCd = relCd
        if (relCd == 2) {
            // For "其他", the typed free text is sent as the relation instead of the label.
            if (tvRelation.text.toString() == "其他") {
                userMsg.relation = tvOther.text.toString()
            } else {
                userMsg.relation = tvRelation.text.toString()
            }
        } else {
            val startTime = tvStartTime.text.toString()
            val endTime = tvEndTime.text.toString()
            // Turns "年" and "月" into "-" and drops "日"; text already in yyyy-MM-dd form passes
            // through unchanged.
            userMsg.startTime =
                startTime.replace("年", "-").replace("月", "-").replace("日", "")
            userMsg.endTime =
                endTime.replace("年", "-").replace("月", "-").replace("日", "")
        }
        if (isEdit) {
            userMsg.userImage = faceUrl
            userMsg.showFaceUrl = realUrl
        }
        if (isEdit) {
            // The record id is sent only in edit mode; a new entry leaves it unset.
            userMsg.id = entityId.toString()
        }
        return userMsg
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val mSelected = Matisse.obtainPathResult(data)
                // Only the first selected path is used.
                val path = mSelected[0]
                path?.apply {
                    // An unreadable image shows a toast and returns, skipping the button update.
                    val bigBitMap = ImageUtils.getBitmapFromPath(path) ?: run {
                        ToastUtils.showShort("图片无法读取，请重新选择")
                        return
                    }
                    val bitmap = ImageUtils.compressBitmap(bigBitMap)
                    // The compressed image is stored as a string in faceUrl, which replaces any
                    // URL loaded from the record.
                    faceUrl = ImageUtils.bitmapToString(bitmap)
                }
                updateSubmitButton()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Rechecks the button on every character change in the three watched fields.
        updateSubmitButton()

    }

    override fun onDestroy() {
        // Clears this stored preference before the base teardown runs.
        AppPrefs.instance.stringEight = ""
        super.onDestroy()
    }
}
