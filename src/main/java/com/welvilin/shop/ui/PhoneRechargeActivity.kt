/*
 * Runs a phone top-up screen that shows the recharge options as a grid, checks the entered number
 * and the agreement checkbox, then opens the pay screen with the chosen option. initView asks the
 * presenter to load the product, and the presenter hands the result back through showProductSku.
 * That method matches each option to its SKU data and fills the adapter. The adapter's `isClick`
 * flags are the only selection state: the item tap handler, showProductSku and the confirm button
 * all read or write them.
 */
package com.welvilin.shop.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.ProductSkuEntity

import app.base.ui.BaseMvpActivity
import app.base.adapter.OnItemClickListener
import app.mvp.base.BasePresenter
import app.base.util.AppPrefs
import app.res4.ColorRes
import app.res4.LayoutRes
import app.res4.StringRes
import app.adapter2.RechargeAdapter
import app.contract.ProductSkuView
import app.presenter2.ProductSkuPresenter

import kotlinx.android.synthetic.main.activity_phone_recharge.*

@Route(path = "/shop/phoneRecharge")
class PhoneRechargeActivity : BaseMvpActivity<ProductSkuView>(), ProductSkuView {

    // Assigned only in createPresenter; initView reads it, so the presenter has to be created
    // before initView runs.
    private lateinit var mPresenter: ProductSkuPresenter
    // Set from the last SKU response and passed to the pay screen; it stays 0 until showProductSku
    // runs.
    private var productId = 0

    override fun getLayoutId(): Int {
        return LayoutRes.activity_phone_recharge
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<ProductSkuView> {
        mPresenter = ProductSkuPresenter(this)
        return mPresenter
    }

    override fun initData() {
        setTitleText(getString(StringRes.recharge_title))
        setBackVisible(true)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Starts empty and is filled by showProductSku; it has to exist before setListeners, which
        // attaches the item listener through `adapter?`.
        adapter = RechargeAdapter(this, arrayListOf())
        recyclerView.adapter = adapter
        val spannable = SpannableString(getString(StringRes.phone_recharge_agreement))
        getMContext()
        // The colour span runs from index 2 to the end, so the first two characters keep the
        // default colour; for a 10-character string the span covers 2 to 10.
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(ColorRes.font_010a1c_60)),
            2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text_agreement.text = spannable
        setListeners()
    }

    private fun setListeners() {
        img_close.setOnClickListener {
            edit_phone.text.clear()
        }
        text_tips.setOnClickListener {
            RechargeTipsActivity.companion.start(this)
        }
        text_agreement.setOnClickListener {
            ARouter.getInstance().build("/baseWeb/webView")
                .withString("webUrl", "https://activity.shop.example/telChargesAgreement")
                .withString("title", "话费慢充服务协议")
                .navigation(this)
        }
        // Only a logged-in user gets past this point. Checks run in order and the first failure
        // shows its toast, so "22345678901" passes the length check but fails the first-digit
        // check; longer input is not rejected.
        btConfirm.setOnClickListener {
            if (AppPrefs.instance.isLogin){
                val phone = edit_phone.text.toString()
                if (phone.isEmpty()){
                    ToastUtils.showShort("请填写充值号码")
                }else if (phone.length < 11){
                    ToastUtils.showShort("请填写正确的手机号码")
                }else if (phone[0].toString() != "1"){
                    ToastUtils.showShort("请填写正确的手机号码")
                }else if (!checkbox.isChecked){
                    ToastUtils.showShort("请阅读并勾选充值协议")
                }else{
                    // Only the first option marked `isClick` opens the pay screen; if none is
                    // marked, the tap does nothing.
                    adapter?.getData()!!.forEach {
                        if (it.isClick){
                            RechargePayActivity.companion.start(this, phone, productId, it.skuCode, it.name, it.price, it.pic)
                            return@setOnClickListener
                        }
                    }
                }
            }else{
                // 启动登录页面
                ARouter.getInstance().build("/loginAndRegister/login").navigation(this)
            }


        }

        adapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Single selection: the tapped index is set and every other flag is cleared, then
                // the whole list is redrawn.
                for (i in 0 until adapter!!.getData().size){
                    adapter!!.getData()[i].isClick = i == position
                }
                adapter?.notifyDataSetChanged()
            }
        })

        edit_phone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the field has text.
                img_close.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

    }


    override fun onRestart() {
        super.onRestart()
        // On return, for example after logging in, fills an empty field with the logged-in phone;
        // text already typed is kept.
        if (AppPrefs.instance.isLogin){
            if (edit_phone.text.toString().isEmpty()){
                edit_phone.setText(AppPrefs.instance.loginInfo?.phone)
            }
        }

    }


    override fun initView() {
        Log.e("外部唤起app", "${intent.data}")
        var phone = ""
        // Intent data takes priority: then the logged-in phone fills an empty field, and the
        // "phone" extra is read only when there is no data.
        if(intent.data != null){
            if (AppPrefs.instance.isLogin){
                // 已经登录
                if (edit_phone.text.toString().isEmpty()){
                    phone = AppPrefs.instance.loginInfo?.phone.toString()
                }
            }
        }else if (intent.hasExtra("phone")){
            // Requires the extra to hold a non-null string, since `!!` throws otherwise.
            phone = intent.getStringExtra("phone")!!
        }
        if (phone.isNotEmpty()){
            edit_phone.setText(phone)
        }
        mPresenter.loadDefaultProductId()
    }

    private var adapter: RechargeAdapter? = null

    // Uses only the first spec tree. Each option takes stock, price, picture and SKU code from the
    // list entry whose value under the option's key equals the option id. Numbers arrive as
    // Double, so a stock of 5.0 becomes 5.
    override fun showProductSku(entity: ProductSkuEntity?) {
        productId = entity!!.productId
       // 设置商品价格
        val tree = entity.tree[0]
       tree.v.forEach {  spec ->
           spec.k_s = tree.k_s
           entity.list.forEach {   sku ->
               if (spec.id.toString() == sku[spec.k_s]){
                   spec.stock = (sku["stock"] as Double).toInt()
                   spec.price = (sku["price"] as Double)
                   spec.pic = (sku["pic"] as String)
                   spec.skuCode = (sku["id"].toString().toInt())
               }
           }
       }
        // Preselects the first option, so once the list loads the confirm button has a selection
        // to send.
        tree.v[0].isClick = true
        adapter!!.addItems(tree.v)
    }
}
