/*
 * Runs the visitor invite screen. It loads the user's home estate through the presenter, lets the
 * user pick a visit day and a one-time or repeat visit type, and sends an invite request. initView
 * reads the stored user and asks for the home city. showCityResult stores the estate id in prefs
 * and fills the address, and the invite click later reads that id back. The presenter replies
 * through the CityInviteView callbacks: a successful invite opens the visitor details screen and
 * closes this one, and an error re-enables the button.
 */
package com.welvilin.android.me.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.AppPrefs
import app.base.util.getLongDuration
import app.base.util.getTodayCalendar
import app.base.util.getTodayDate
import app.base.util.setCanClick
import app.core.android.me.R
import app.presenter.InviteCityPresenter
import app.view.CityInviteView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.HomeCityEntity
import com.welvilin.android.commonmodule.entity.InviteEntity
import com.welvilin.android.commonmodule.entity.UserInfoEntity
import com.welvilin.android.commonmodule.entity.VisitorDesEntity
import kotlinx.android.synthetic.main.activity_visitor_invite.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class VisitorInviteActivity : BaseMvpActivity<CityInviteView>(), CityInviteView {

    /**
     * Assigned only in createPresenter; initView and the invite click call it, so that assignment
     * must come first.
     */
    private lateinit var mPresenter: InviteCityPresenter

    /**
     * Passed to MyHouseListActivity and matched again in onActivityResult to recognise its reply.
     */
    private val requestCode = 0x138

    /**
     * Sent as the "type" field; it stays "once" until radioMore is checked.
     */
    private var visitType = "once"

    override fun createPresenter(): BasePresenter<CityInviteView> {
        mPresenter = InviteCityPresenter(this)
        return mPresenter
    }

    override fun getLayoutId(): Int = R.layout.activity_visitor_invite


    override fun initData() {
        setTitleText("访客邀请")
        setBackVisible(true)

        // Today is filled in up front, which is why the invite button can start enabled without
        // the picker being opened.
        editTime.text = getTodayDate()

        tvInvite.setCanClick(true)
        tvInvite.setBackgroundResource(R.drawable.shape_agree_bg)

    }

    override fun initView() {
        val userInfo: UserInfoEntity? = AppPrefs.Builds().loadUserInfo()
        // With no stored user no home city is requested, so city stays null and the invite click
        // stops with the missing-parameter toast.
        if (userInfo == null) {
            tvNoCom.visibility = View.VISIBLE
            tvNoCom.setCanClick(true)
        } else {
            tvNoCom.visibility = View.GONE
            tvNoCom.setCanClick(false)
            mPresenter.loadHomeCity(userInfo.customerId.toString())
        }

        // last selectable visit day: December 31 of that year
        calendar.set(getLongDuration(), 11, 31)
        bindListeners()
    }


    /**
     * Upper bound for the date picker, set in initView; the field is built when the object is
     * constructed, so it exists before initView runs.
     */
    private val calendar = Calendar.getInstance()

    private fun bindListeners() {

        tvSwitch.setOnClickListener {
            MyHouseListActivity.Companion.start(this, requestCode)
        }

        redioValid.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioOne) {
                visitType = "once"
            } else if (checkedId == R.id.radioMore) {
                visitType = "more"
            }
        }

        tvInvite.setOnClickListener {
            // Disabled at once to block repeat taps; each early return re-enables it, and on
            // failure showErrorMessage does.
            tvInvite.setCanClick(false)
            if (null == city) {
                ToastUtils.showShort("参数缺失")
                tvInvite.setCanClick(true)
                return@setOnClickListener
            }
            if (editTime.text.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请选择到访时间")
                tvInvite.setCanClick(true)
                return@setOnClickListener
            }
            showLoading("密码生成中...")
            val map = HashMap<String, String>()
            map["customerId"] = AppPrefs.Builds().loadUserInfo()?.customerId.toString()
            // Reads the estate id that showCityResult saved, so it follows the last loaded home
            // city.
            map["estateId"] = AppPrefs.Builds().loadEstateId()
            map["type"] = visitType
            // Picker text ends with a space from its "yyyy-MM-dd " pattern, so this yields
            // "yyyy-MM-dd 00:00:00", midnight of the chosen day.
            map["startTime"] = editTime.text.toString() + "00:00:00"
            mPresenter.fetchInvite(map)
        }

        editTime.setOnClickListener {
            // Declared before the builder so the select listener can dismiss it; it is assigned
            // from build() below.
            var pvTime: TimePickerView? = null

            val build = TimePickerBuilder(this@VisitorInviteActivity, OnTimeSelectListener { date, _ ->
                pvTime?.dismiss()
                val format = SimpleDateFormat("yyyy-MM-dd ")
                val eTime = format.format(date!!)
                editTime.text = eTime
                if (editTime.text.toString().isNotEmpty()) {
                    tvInvite.setCanClick(true)
                    tvInvite.setBackgroundResource(R.drawable.shape_agree_bg)
                } else {
                    tvInvite.setCanClick(false)
                    tvInvite.setBackgroundResource(R.drawable.shape_agree_bg2)
                }

            })

            // The six flags show only the year, month and day columns, and the range runs from
            // today to the calendar set in initView.
            build.setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setCancelColor(R.color.contentColor)
                    .setSubmitText("确定")
                    .setSubmitColor(R.color.selecteColor)
                    .setTitleText("选择时间")

                    .isCyclic(false)
                    .setDate(getTodayCalendar())
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)

                    .setRangDate(getTodayCalendar(), calendar)
            pvTime = build.build()

            pvTime.show()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The returned string holds the community name and the address separated by two
            // spaces; the first part goes to tvComName and the second to tvAddressDes.
            val str = data?.getStringExtra("str").toString()
            tvComName.text = str.split("  ")[0]
            tvAddressDes.text = str.split("  ")[1]
        }
    }

    override fun showInviteResult(msg: InviteEntity) {
        dismissLoading()
        // Name and address come from the views, and the id, password and times come from the
        // response; the address joins comName and the address text with no separator.
        val entity = VisitorDesEntity().apply {
            comName = tvComName.text.toString().trim()
            id = msg.id.toString()
            password = msg.password!!
            address = comName + tvAddressDes.text.toString().trim()
            startTime = msg.startTime!!
            endTime = msg.endTime!!
            isVisiBt = true
        }
        VisitorDesActivity.start(context, entity)
        finish()
    }

    override fun showErrorMessage(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
        tvInvite.setCanClick(true)
    }

    /**
     * Set only by showCityResult; while it is null the invite click refuses to submit.
     */
    private var city: HomeCityEntity? = null

    override fun showCityResult(entity: HomeCityEntity) {
        AppPrefs.Builds().saveEstateId(entity.estateId.toString())//保存住所id

        city = entity
        tvComName.text = entity.comName
        // Shown as building, unit and house joined by hyphens, e.g. 3, 2 and 401 give "3-2-401".
        tvAddressDes.text = entity.buildingNum + "-" + entity.unitNum + "-" + entity.houseNum
    }

    override fun showCityInviteMessage(str: String) {
        ToastUtils.showShort(str)
    }

    companion object {
        /**
         * Starts with no extras; the screen gets its data from prefs and the presenter.
         */
        fun start(context: Context) {
            val intent = Intent(context, VisitorInviteActivity::class.java)
            context.startActivity(intent)
        }
    }

}
