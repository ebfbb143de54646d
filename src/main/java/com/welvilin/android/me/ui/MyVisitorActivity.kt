/*
 * Lets the user pick a residence, choose a one-time or multi-day visit and request a visitor
 * password from InvitePresenter. initData fills the community name and address from a stored "name
 * address" string, or shows an empty-state hint. A result from the house list screen overwrites
 * both and reveals the generate button. The radio group sets visitType, which the generate button
 * reads to build the request map with a duration in hours. showInvite or showInviteError then
 * re-enables the button and hides the loading dialog.
 */
package com.welvilin.android.me.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.InviteEntity
import app.base.ui.BaseMvpActivity
import app.base.util.AppPrefs
import app.base.util.setCanClick
import app.mvp.base.BasePresenter
import app.project.module.me.R
import app.presenter.InvitePresenter
import app.view.InviteView
import app.popup.PickerUtils
import kotlinx.android.synthetic.main.activity_my_visitor.*

/**
 * 我的访客
 */
@Suppress("DEPRECATION")
class MyVisitorActivity : BaseMvpActivity<InviteView>(), InviteView, View.OnClickListener {
    // mPresenter is lateinit and assigned only here, so the fetchInvite call in onClick throws if
    // this has not run first.
    public override fun createPresenter(): BasePresenter<InviteView> {
        mPresenter = InvitePresenter(this)
        return mPresenter
    }

    private lateinit var mPresenter: InvitePresenter

    // 选择小区
    private val houseListRequestCode = 1234

    override fun getLayoutId(): Int {
        return R.layout.activity_my_visitor
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun initData() {
        setTitleText("我的访客")
        setBackVisible(true)
        // The stored value is split on two spaces. For example, "A  B" gives tvComName "A" and
        // tvAddress "B".
        val loadComName = AppPrefs.Builds().getStringTwo()
        if (loadComName != null && loadComName.isNotEmpty()) {
            tvNoMsg.visibility = View.GONE
            btGenpsd.visibility = View.VISIBLE
            // A value with no double space yields one element, so index 1 throws here. The name is
            // already set, and the address keeps its layout text.
            try {
                tvComName.text = loadComName.split("  ")[0]
                tvAddress.text = loadComName.split("  ")[1]
            } catch (e: Exception) {
            }
        } else {
            tvNoMsg.visibility = View.VISIBLE
            btGenpsd.visibility = View.GONE
        }

        setListeners()
    }

    private fun setListeners() {
        tvNoMsg.setOnClickListener { }
        conCom.setOnClickListener(this)
        btGenpsd.setOnClickListener(this)
        conTime.setOnClickListener(this)
        imgCopy.setOnClickListener(this)
        conHistory.setOnClickListener(this)

        // Checked ids other than the two radios leave visitType and the visibility of the rows
        // unchanged.
        groupType.setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == R.id.radioOne -> {
                    visitType = "once"
                    tvEditHint.visibility = View.VISIBLE
                    conTime.visibility = View.GONE
                    hLine2.visibility = View.GONE
                }
                checkedId == R.id.radioMore -> {
                    visitType = "more"
                    conTime.visibility = View.VISIBLE
                    hLine2.visibility = View.VISIBLE
                    tvEditHint.visibility = View.GONE
                }
            }
        }
    }

    // Read only by the generate-password branch. It stays "once" until the radio group reports a
    // change.
    private var visitType: String = "once"

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.conHistory -> {
                VisitorHistoryActivity.Companion().start(this)
            }
            R.id.imgCopy -> {
                // 复制密码
                if (editPsd.text.toString().isNotEmpty()) {
                    val myClipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("text", editPsd.text.toString())
                    myClipboard.setPrimaryClip(myClip)
                    ToastUtils.showShort("密码已复制到粘贴板")
                } else {
                    ToastUtils.showShort("请先生成密码")
                }
            }
            R.id.conCom -> {
                // 选择小区
                MyHouseListActivity.Companion.start(this, houseListRequestCode)
            }
            R.id.conTime -> {
                PickerUtils.instance.showPicker(
                    getContext2(),
                    arrayListOf("一天", "三天", "七天")
                ) { day ->
                    tvTime.text = day
                }
            }
            R.id.btGenpsd -> {
                // 生成密码
                if (tvComName.text.toString().isNotEmpty()) {
                    val stringFour = AppPrefs.Builds().getStringFour()
                    if (!stringFour.isNullOrEmpty()) {
                        val hashMap = HashMap<String, String>()
                        val userInfo = AppPrefs.Builds().getUserInfo()
                        hashMap["customerId"] = userInfo?.customerId.toString()
                        hashMap["estateId"] = AppPrefs.Builds().loadEstateId()
                        hashMap["type"] = visitType
                        // One-time visits always ask for 24 hours. Multi-day visits map the picker
                        // label to days and multiply by 24, e.g. "三天" is index 1, giving 3 * 24 =
                        // 72.
                        if (visitType == "once") {
                            hashMap["times"] = "24"
                        } else {
                            val arrayList = arrayListOf("一天", "三天", "七天")
                            val indexs = arrayList.indexOf(tvTime.text.toString())
                            hashMap["times"] = (intArrayOf(1, 3, 7)[indexs] * 24).toString()
                        }
                        // The button is disabled to block duplicate requests, and both presenter
                        // callbacks re-enable it.
                        btGenpsd.setCanClick(false)
                        showLoading("请稍候...")
                        mPresenter.fetchInvite(hashMap)
                        // The return skips the toast below on the success path.
                        return
                    }
                }
                ToastUtils.showShort("请选择小区")
            }
        }
    }

    override fun initView() {
    }

    override fun showInvite(psd: InviteEntity) {
        btGenpsd.setCanClick(true)
        editPsd.text = psd.password
        dismissLoading()
    }

    override fun showInviteError(str: String) {
        btGenpsd.setCanClick(true)
        dismissLoading()
        ToastUtils.showShort(str)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "str" extra uses the same two-space "name  address" format as the stored value in
        // initData.
        if (requestCode == houseListRequestCode && resultCode == RESULT_OK) {
            // 选择住宅后返回
            val communityId = data?.getStringExtra("communityId").toString()
            val roomId = data?.getStringExtra("id").toString()
            val str = data?.getStringExtra("str").toString()
            tvComName.text = str.split("  ")[0]
            tvAddress.text = str.split("  ")[1]
            tvNoMsg.visibility = View.GONE
            btGenpsd.visibility = View.VISIBLE
        }
    }

    companion object

}
