/*
 * Shows the members of one house and lets the user add, edit and remove them. The house arrives as
 * a serializable intent extra, and each load sends the logged-in user's customer id and the
 * house's estate id to the presenter, both on resume and on pull-to-refresh. The presenter answers
 * through the CustomerView callbacks below, and each of them dismisses the loading indicator. List
 * results switch between the empty view and the list, and a successful delete triggers a reload.
 */
package com.welvilin.android.opendoor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import app.base.ui.BaseMvpActivity
import app.mvp.base.BasePresenter
import com.welvilin.android.commonmodule.entity.CustomerEntity
import com.welvilin.android.commonmodule.entity.HouseEntity
import app.base.util.AppPrefs
import app.base.util.StatusListener
import app.base.util.UpdateDialog
import com.welvilin.android.commonmodule.widget.NoMessageView
import com.welvilin.android.opendoor.R
import app.customer.adapter.CustomerAdapter
import app.estate.CustomerRelationPresenter
import app.view2.CustomerView

/**
 * 成员管理：展示房屋成员列表，支持添加、编辑和删除成员。
 */
@Route(path = "/myHouse/memberManage")
class MemberManageActivity : BaseMvpActivity<CustomerView>(), CustomerView {
    /**
     * Assigned only inside createPresenter, so every loadCustomers or bindRelations call depends
     * on the base class having created the presenter first.
     */
    internal lateinit var mPresenter: CustomerRelationPresenter
    override fun createPresenter(): BasePresenter<CustomerView> {
        return CustomerRelationPresenter(this).also { mPresenter = it }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Null until initData reads the extra; its ids are sent through toString, so a null house or
     * estateId reaches the presenter as the text "null".
     */
    internal var house: HouseEntity? = null
    private lateinit var memberAdapter: CustomerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_member_manage
    }

    override fun initView() {

    }

    override fun initData() {
        // The launching intent must carry a HouseEntity under "msg"; this non-null cast throws if
        // the extra is missing or of another type.
        house = intent.getSerializableExtra("msg") as HouseEntity

        setTitleText("管理成员")
        val tvTitle = findViewById<TextView>(R.id.tvTitleRight)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = resources.getString(R.string.add_member)
        tvTitle.setTextColor(resources.getColor(R.color.font_17bab9))
        setBackVisible(true)
        var houseIcon = findViewById<ImageView>(R.id.imgUserIcon)
        var cornerRadius = 10f // 设置圆角的大小或弧度

        // The header image shows the logged-in user's avatar, cropped and rounded with a 10f
        // radius through RoundedAvatarTarget.
        val user = AppPrefs.getInstance().userInfo
        @Suppress("KotlinConstantConditions")
        Glide.with(this).asBitmap().load(user?.avatarUrl).centerCrop()
            .into(RoundedAvatarTarget(houseIcon, this, cornerRadius, houseIcon))
        // Header text, e.g. comName "A" with building 3, unit 2, house 501 gives "A  3-2-501"; the
        // add, edit and empty-view handlers read this text back for AgencyActivity.
        findViewById<TextView>(R.id.tvHousN).text = "${house?.comName}  ${house?.buildingNum}-${house?.unitNum}-${house?.houseNum}"
        memberAdapter = CustomerAdapter(this, ArrayList<CustomerEntity>())
        findViewById<RecyclerView>(R.id.recyMemberList).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyMemberList).adapter = memberAdapter;
        val refreshCustom = findViewById<SwipeRefreshLayout>(R.id.refreshCustom)
        refreshCustom.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            // Repeats the same load as onResume; the spinner is stopped later in showCustomers or
            // showSearchResult.
            override fun onRefresh() {
                showLoading("加载中...")
                val user = AppPrefs.getInstance().userInfo
                mPresenter.loadCustomers(user?.customerId.toString(),house?.estateId.toString())

            }
        })

        // Adding a member opens AgencyActivity with the header text and estate id; tapping the
        // empty view below does the same.
        tvTitle.setOnClickListener() {
            getContext()
            AgencyActivity.start(this, findViewById<TextView>(R.id.tvHousN).text.toString(),
                house?.estateId.toString())
        }
        val noMember = findViewById<NoMessageView>(R.id.noMember)
        noMember.setOnClickLisenter(object : NoMessageView.OnNoMessageClickListener {
            override fun onNoMessageClick() {
                getContext()
                AgencyActivity.start(this@MemberManageActivity,
                    findViewById<TextView>(R.id.tvHousN).text.toString(),
                    house?.estateId.toString())
            }
        })
        memberAdapter.setOnChildClickListener(object : CustomerAdapter.CustomerActionListener {
            // Edit opens the same screen in edit mode, passing true and the member's id.
            override fun onEditClick(id: Int) {
                getContext()
                AgencyActivity.startForEdit(this@MemberManageActivity,
                    findViewById<TextView>(R.id.tvHousN).text.toString(),
                    true,id,
                    house?.estateId.toString())
            }

            override fun onRemoveClick(id: String) {
                getContext()
                // Removal asks for confirmation first; only onSuccess deletes, by dismissing the
                // dialog and calling bindRelations with the member id, while onError does nothing.
                UpdateDialog.INSTANCE
                    .showMessageDialog(this@MemberManageActivity, "提示", "确定删除？", "取消", "确定", object : StatusListener {
                        override fun onSuccess(msg: String) {
                            UpdateDialog.INSTANCE.dismiss()
                            showLoading("删除中...")
                            var user = AppPrefs.getInstance().userInfo
                            mPresenter.bindRelations(user?.customerId.toString(),house?.estateId.toString(),id)
                        }

                        override fun onError(msg: String) {
                        }
                    })

            }


        })

    }

    /**
     * Treated like an empty result: shows the empty view, hides the list, stops any refresh
     * spinner and toasts the message.
     */
    override fun showSearchResult(str: String) {
        dismissLoading()
        if (findViewById<SwipeRefreshLayout>(R.id.refreshCustom).isRefreshing) findViewById<SwipeRefreshLayout>(
            R.id.refreshCustom
        ).isRefreshing = false
        findViewById<ViewGroup>(R.id.noMember).visibility = View.VISIBLE
        findViewById<ViewGroup>(R.id.recyMemberList).visibility = View.GONE
        ToastUtils.showShort(str)
    }

    /**
     * Reached after a delete: toasts that it succeeded and reloads so the removed member
     * disappears.
     */
    override fun showEmptyState() {
        dismissLoading()
        ToastUtils.showShort("删除成功")
        var user = AppPrefs.getInstance().userInfo
        mPresenter.loadCustomers(user?.customerId.toString(),house?.estateId.toString())
    }

    override fun showCustomerError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    /**
     * An empty list shows the empty view instead of the RecyclerView; the adapter's data is
     * replaced either way.
     */
    override fun showCustomers(entity: ArrayList<CustomerEntity>) {
        dismissLoading()
        if (entity.size == 0) {
            findViewById<ViewGroup>(R.id.noMember).visibility = View.VISIBLE
            findViewById<ViewGroup>(R.id.recyMemberList).visibility = View.GONE
        } else {
            findViewById<ViewGroup>(R.id.noMember).visibility = View.GONE
            findViewById<ViewGroup>(R.id.recyMemberList).visibility = View.VISIBLE

        }
        if (findViewById<SwipeRefreshLayout>(R.id.refreshCustom).isRefreshing) findViewById<SwipeRefreshLayout>(
            R.id.refreshCustom
        ).isRefreshing = false

        var normalCount = 0
        for (msg in entity) {
            if (msg.status == 1) {
                normalCount++
            }
        }
        memberAdapter.setData(entity)
    }

    /**
     * Reloads on every resume, so returning from AgencyActivity after adding or editing shows the
     * updated members.
     */
    override fun onResume() {
        showLoading("加载中...")
        var user = AppPrefs.getInstance().userInfo
        mPresenter.loadCustomers(user?.customerId.toString(),house?.estateId.toString())
        super.onResume()
    }

    companion object
}
