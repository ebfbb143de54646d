/*
 * Shows a visitor pass passed in as a serialized VisitorDesEntity and lets the user share it, save
 * it or expire it through TempPresenter. A six-character password is split across two views as
 * four plus two. Share and save capture conLayout as a bitmap and write it only after storage
 * permission is granted. The shared image is kept in shareFile and deleted when the chooser
 * returns or the activity is destroyed. Expire disables its button and calls removeTemp, and
 * onRefresh closes the screen on success.
 */
package com.welvilin.android.me.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.VisitorDesEntity
import app.base.util.ImageUtils
import app.base.ui.BaseMvpActivity
import app.base.util.ServiceActions
import app.base.util.requestStoragePermissions
import app.base.util.setCanClick
import app.mvp.base.BasePresenter
import app.project.module.me.R
import app.presenter.TempPresenter
import app.view.RefreshView
import kotlinx.android.synthetic.main.activity_visitor_des.*
import java.io.File

/**
 * 访客详情
 */
@Suppress("DEPRECATION")
class VisitorDesActivity : BaseMvpActivity<RefreshView>(), RefreshView {
    public override fun createPresenter(): BasePresenter<RefreshView> {
        mPresenter = TempPresenter(this)
        return mPresenter
    }

    private lateinit var mPresenter: TempPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_des
    }

    override fun needEventBus(): Boolean {
        return true
    }

    public override fun initData() {
        setTitleText("访客通行")
        setBackVisible(true)

        // entity is later dereferenced with !!, so the activity must be opened with the "entity"
        // extra, as start does.
        entity = intent.getSerializableExtra("entity") as VisitorDesEntity
        // isVisiBt controls all three action buttons. INVISIBLE keeps their space in the layout,
        // unlike GONE.
        if (entity!!.isVisiBt) {
            tvShared.visibility = View.VISIBLE
            tvSave.visibility = View.VISIBLE
            tvExpired.visibility = View.VISIBLE
        } else {
            tvShared.visibility = View.INVISIBLE
            tvSave.visibility = View.INVISIBLE
            tvExpired.visibility = View.INVISIBLE
        }

        tvComName.text = "欢迎来到 ${entity!!.comName}"
        tvAddress.text = "地址：${entity!!.address}"
        val psd = entity!!.password
        if (psd != null) {
            // For example, "123456" shows "1234" in pwdView and "56" in pwdView2. Other lengths go
            // whole into pwdView, and a null password leaves both views as laid out.
            if (psd.length == 6) {
                val fourPsd = psd.substring(0, 4)
                val endPsd = psd.substring(4, 6)
                pwdView.text = fourPsd
                pwdView2.visibility = View.VISIBLE
                pwdView2.text = endPsd
            } else {
                pwdView.text = psd
                pwdView2.visibility = View.GONE
            }
        }
        tvValidTime.text = "截至时间：${entity!!.endTime}"
    }

    override fun initView() {
        setListeners()
    }

    private fun setListeners() {
        tvShared.setOnClickListener {
            // 分享
            val bitmap = ImageUtils.viewToBitmap(conLayout)
            // The bitmap is captured before the permission prompt, so the snapshot reflects the
            // layout at the moment of the tap.
            requestStoragePermissions(
                this,
                complete = { state ->
                    if (state) {
                        // 申请成功
                        shareFile = ImageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val uri = ServiceActions.getFileProviderAuthority()
                            shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    this,
                                    uri,
                                    shareFile!!
                                )
                            )
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile))
                        }
                        shareIntent.type = "image/jpeg"
                        // The request code lets onActivityResult recognise the chooser's return
                        // and delete the temporary image.
                        startActivityForResult(
                            Intent.createChooser(shareIntent, "分享访客密码"),
                            shareRequestCode
                        )
                    }
                })
        }

        tvSave.setOnClickListener {
            // 保存
            val bitmap = ImageUtils.viewToBitmap(conLayout)
            requestStoragePermissions(
                this,
                complete = { state ->
                    if (state) {
                        // 申请成功
                        ImageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG)
                        // The save result is not checked, so this toast appears whenever
                        // permission is granted.
                        ToastUtils.showShort("保存相册成功")
                    }
                })
        }

        tvExpired.setOnClickListener {
            // 使过期
            showLoading("请求中...")
            // Disabled to block repeat taps while removeTemp runs. The entity id must be non-null
            // or !! throws.
            tvExpired.setCanClick(false)
            mPresenter.removeTemp(entity?.id!!)
        }
    }

    companion object {

        /**
         * Puts the entity under the "entity" key that initData reads back.
         */
        fun start(context: Context, entity: VisitorDesEntity) {
            val intent = Intent(context, VisitorDesActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }
    }

    private var entity: VisitorDesEntity? = null
    private var shareFile: File? = null
    private val shareRequestCode: Int = 111

    /**
     * Success callback for removeTemp. It closes the screen because the pass is no longer valid.
     */
    override fun onRefresh() {
        // 过期成功
        dismissLoading()
        ToastUtils.showShort("请求成功")
        finish()
    }

    override fun showRefreshError(str: String) {
        dismissLoading()
        ToastUtils.showShort(str)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The file is deleted regardless of resultCode, since the chooser has returned by this
        // point.
        if (shareRequestCode == requestCode) {
            if (shareFile != null) shareFile?.delete()
        }
    }

    override fun onDestroy() {
        // Also deletes the file on destroy, covering a share that never delivers a result.
        if (shareFile != null) shareFile?.delete()
        super.onDestroy()
    }

}
