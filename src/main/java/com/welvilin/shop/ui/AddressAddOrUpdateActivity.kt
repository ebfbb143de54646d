/*
 * Shows a form for adding a new address or editing one passed in through `start`, and sends it to
 * `AddressPresenter` for saving. `initView` reads the optional entity extra, fills the form, asks
 * the presenter to reload it, and always requests the default-address data. Presenter callbacks
 * drive the rest: `showAddress` refills the form, `showMessage` builds the tag chips from a
 * comma-separated string, and `onDefaultChanged` ends the screen. Region fields live in private
 * strings that `bindAddress` and `setRegion` write. The submit button sends them with a save or an
 * update, depending on whether an entity is held.
 */
package com.welvilin.shop.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.AddressEntity

import app.base.ui.BaseMvpActivity
import app.mvp.base.BasePresenter
import app.base.util.DensityUtils
import app.base.util.ServiceActions as ViewUtils
import app.modules.shop.ColorRes
import app.modules.shop.LayoutRes
import app.res4.StringRes
import app.res4.ViewIds
import app.contract.AddressView
import app.presenter2.AddressPresenter
import app.address.AddressRegionPopup

class AddressAddOrUpdateActivity : BaseMvpActivity<AddressView>(), AddressView {

    /**
     * Assigning `mPresenter` here is what initializes the lateinit field; touching `mPresenter`
     * before this runs throws `UninitializedPropertyAccessException`.
     */
    override fun createPresenter(): BasePresenter<AddressView> {
        mPresenter = AddressPresenter(this)
        return mPresenter
    }

    override fun getLayoutId() = LayoutRes.activity_add_or_updata_address

    override fun needEventBus() = true

    private lateinit var mPresenter: AddressPresenter
    private var addressEntity: AddressEntity? = null
    private var regionPicker: AddressRegionPopup? = null
    /**
     * `tagViews` and `tagSelected` are parallel lists indexed together; `showMessage` clears and
     * refills both.
     */
    private var tagViews = ArrayList<TextView>()
    private var tagSelected = ArrayList<Boolean>()

    override fun initData() {
        // The title depends only on whether the extra exists, not on whether `addressEntity` was
        // later set by `showAddress`.
        setTitleText(getString(if (intent.hasExtra("address_entity")) StringRes.update_address_title else StringRes.add_address_title))
        setBackVisible(true)
        findViewById<LinearLayout>(ViewIds.lin_region).setOnClickListener {
            ViewUtils.hideKeyboard(this)
            val layout = findViewById<LinearLayout>(ViewIds.fatherView)
            regionPicker = AddressRegionPopup(this, layout)
            // Passes the current region fields, which are empty strings until a region is bound or
            // chosen, so the popup can start from the previous choice.
            regionPicker?.restoreRegion(province, city, area, street, regionCode)
            regionPicker?.showPopup()
        }
        findViewById<Button>(ViewIds.clickButton).setOnClickListener {
            var edit_name = findViewById<EditText>(ViewIds.edit_name)
            var edit_phone = findViewById<EditText>(ViewIds.edit_phone)
            var edit_detailed = findViewById<EditText>(ViewIds.edit_detailed)
            var text_region = findViewById<TextView>(ViewIds.text_region)
            // An empty name, phone, detail or region silently aborts the submit with no message.
            if (edit_name.text.isEmpty()) return@setOnClickListener
            if (edit_phone.text.isEmpty()) return@setOnClickListener
            if (edit_detailed.text.isEmpty()) return@setOnClickListener
            if (text_region.text.isEmpty()) return@setOnClickListener
            var name: String = edit_name.text.toString()
            var phone: String = edit_phone.text.toString()
            var status = if (findViewById<Switch>(ViewIds.switchCompat).isChecked) 1 else 0
            // `tagSelected` is checked rather than `selectedTag`, because deselecting a chip does
            // not clear `selectedTag`. For example, click "A" twice and every entry is false while
            // `selectedTag` is still "A", so "" is sent.
            var tag = if (tagSelected.contains(true))
                selectedTag else ""
            var detailedText = edit_detailed.text.toString()
            // `addressEntity` is non-null after `initView` found the extra or after `showAddress`
            // ran; that decides update versus insert.
            if (addressEntity == null) {
                mPresenter.saveAddress(
                    name,
                    phone,
                    status,
                    province,
                    city,
                    area,
                    street,
                    detailedText,
                    tag,
                    regionCode
                )
            } else {
                mPresenter.updateAddress(
                    name,
                    phone,
                    status,
                    province,
                    city,
                    area,
                    street,
                    detailedText,
                    tag,
                    regionCode,
                  addressEntity?.id!!
                )

            }
        }

    }

    override fun initView() {
        if (intent.hasExtra("address_entity")) {
            // This is a non-null cast, so a null or differently typed extra throws
            // `ClassCastException` or `NullPointerException` here.
            addressEntity = intent.getSerializableExtra("address_entity") as AddressEntity
            bindAddress()
            // The form is bound from the extra first so it shows at once; `showAddress` rebinds it
            // when the presenter returns the reloaded entity.
            mPresenter.loadAddress(addressEntity?.id!!)
        }
        mPresenter.loadDefaultAddressId()
    }

    /**
     * These start empty and are submitted as they are if no region was ever bound or picked.
     */
    private var regionCode = ""
    private var province = ""
    private var city = ""
    private var area = ""
    private var street = ""
    private var selectedTag = ""

    /**
     * Besides `bindAddress`, this is the only shown code that changes the region fields, and it
     * updates the region label shown to the user.
     */
    fun setRegion(code: String, province: String, city: String, area: String, street: String) {
        regionCode = code
        this.province = province
        this.city = city
        this.area = area
        this.street = street
        findViewById<TextView>(ViewIds.text_region).text = "$province $city $area $street"
    }

    override fun showAddress(entity: AddressEntity) {
        addressEntity = entity
        bindAddress()
    }

    fun bindAddress() {
        findViewById<EditText>(ViewIds.edit_name).setText(addressEntity?.name)
        findViewById<EditText>(ViewIds.edit_phone).setText(addressEntity?.phone)
        findViewById<EditText>(ViewIds.edit_detailed).setText(addressEntity?.detailAddress)
        // If province, city, area and street are all empty, `trim` turns the three joining spaces
        // into an empty label, so the save handler's empty-region check still blocks submission.
        val regionText =
            "${addressEntity?.province} ${addressEntity?.city} ${addressEntity?.area} ${addressEntity?.street}".trim()
        findViewById<TextView>(ViewIds.text_region).text = regionText
        findViewById<Switch>(ViewIds.switchCompat).isChecked = addressEntity?.defaultStatus == 1

        // `takeIf` plus `?:` maps both null and empty to "".
        province = addressEntity?.province?.takeIf { it.isNotEmpty() } ?: ""
        city = addressEntity?.city?.takeIf { it.isNotEmpty() } ?: ""
        area = addressEntity?.area?.takeIf { it.isNotEmpty() } ?: ""
        street = addressEntity?.street?.takeIf { it.isNotEmpty() } ?: ""
        // `regionCode` is overwritten only when the entity's code is non-null; otherwise the
        // previous value stays.
        addressEntity?.code?.let { regionCode = it }
    }

    override fun showMessage(tags: String) {
        // `"A,B"` yields two chips. An empty string still splits into one element `""`, giving one
        // blank chip.
        val split = tags.split(",")
        tagViews.clear()
        tagSelected.clear()
        for (index in split.indices) {
            getMContext()
            val text = TextView(this)
            getMContext()
            // Every chip gets a fixed 40 by 18 dp size regardless of its text length.
            text.width = DensityUtils.dpToPx(this, 40f)
            getMContext()
            text.height = DensityUtils.dpToPx(this, 18f)
            text.setBackground(ViewUtils.createRoundedDrawable(2, ColorRes.font_f5f5f5))
            text.gravity = Gravity.CENTER
            text.tag = split[index]
            text.text = split[index]
            text.textSize = 10f
            text.setTextColor(this.resources.getColor(ColorRes.font_010a1c_60))
            findViewById<LinearLayout>(ViewIds.lin_address_tags).addView(text)
            getMContext()
            (text.layoutParams as LinearLayout.LayoutParams).rightMargin =
                DensityUtils.dpToPx(this, 10f)
            tagViews.add(text)
            tagSelected.add(false)
            // Selecting a tag clears all others; clicking the selected tag again clears it too
            text.setOnClickListener {
                // With chips A and B and A selected, clicking B clears A and selects B. Clicking B
                // again hits the `else` branch because it is already selected, leaving nothing
                // selected.
                for (i in tagViews.indices) {
                    val txtView = tagViews[i]
                    val tag = txtView.tag as String
                    // The clicked chip's text equals its tag since both come from `split[index]`,
                    // so duplicate tag strings would all toggle together.
                    if (tag == text.text.toString() && !tagSelected[i]) {
                        setTagStyle(txtView)
                        selectedTag = tag
                        tagSelected[i] = true
                    } else {
                        txtView.setTextColor(this.resources.getColor(ColorRes.font_010a1c_60))
                        txtView.setBackground(ViewUtils.createRoundedDrawable(2, ColorRes.font_f5f5f5))
                        tagSelected[i] = false
                    }
                }
            }
        }
        // Preselects the bound entity's tag by matching chip text. This runs on every
        // `showMessage` call, so it depends on `addressEntity` being set before the tags arrive.
        if (addressEntity != null && addressEntity?.tag != null) {
            for (index in tagViews.indices)
                if (tagViews[index].text.toString() == addressEntity?.tag!!) {
                    val textView = tagViews[index]
                    tagSelected[index] = true
                    selectedTag = textView.tag as String
                    setTagStyle(textView)
                }
        }
    }

    private fun setTagStyle(textView: TextView) {
        // Only the three literal tags get a highlight; any other selected tag keeps the default
        // look even though `tagSelected` marks it.
        when (textView.tag as String) {
            "家" -> {
                getMContext()
                textView.setTextColor(this.resources.getColor(ColorRes.font_f64f59))
                textView.setBackground(ViewUtils.createRoundedDrawable(2, ColorRes.font_fff1f0))
            }

            "公司" -> {
                getMContext()
                textView.setTextColor(this.resources.getColor(ColorRes.font_02aab0))
                textView.setBackground(ViewUtils.createRoundedDrawable(2, ColorRes.font_e6fffb))
            }

            "学校" -> {
                getMContext()
                textView.setTextColor(this.resources.getColor(ColorRes.font_dd521e))
                textView.setBackground(ViewUtils.createRoundedDrawable(2, ColorRes.font_feffe6))
            }
        }
    }

    override fun onDefaultChanged(isInsert: Boolean) {
        // `isInsert` picks between the insert and update toasts; the screen then closes either
        // way.
        ToastUtils.showShort(if (isInsert) "新增成功" else "修改成功")
        finish()
    }

    companion object {
        fun start(context: Context, address: AddressEntity?) {
            val intent = Intent(context, AddressAddOrUpdateActivity::class.java)
            // With a null address no extra is added, so the activity opens in add mode.
            address?.let { intent.putExtra("address_entity", it) }
            context.startActivity(intent)
        }
    }
}
