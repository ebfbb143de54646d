/*
 * Shows a popup form for invoice header details, fills it from a saved invoice and submits it
 * through InvoicePresenter. Construction runs initViews, which wires the click handlers and asks
 * the presenter to load a saved invoice. The presenter replies through the InvoiceView methods
 * showInvoice, onInvoiceTypeChanged and onInvoiceSaved. The personal and company checkboxes act as
 * a pair and decide which company fields are shown and whether a tax number is required. On
 * confirm, whether setOrderId has been called picks submitInvoice or submitInvoiceForOrder.
 */
package app.address

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.popup.BasePopup
import app.module.shop.LayoutRes
import app.res4.ViewIds
import app.contract.InvoiceView
import app.presenter2.InvoicePresenter
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.InvoiceEntity
import com.welvilin.shop.ui.SubmitOrderActivity

 class InvoicePopup(
    context: AppCompatActivity,
    fatherView: View
) : BasePopup(context, fatherView), InvoiceView, View.OnClickListener {


    private lateinit var  presenter: InvoicePresenter
    /**
     * Stays null until setOrderId is called; a non-null value sends the confirm click to
     * submitInvoiceForOrder with this id.
     */
    private var orderId: Int ? = null
    /**
     * Holds "0" for personal and "1" for company. It is written only just before
     * submitInvoiceForOrder, and onInvoiceSaved passes it to the callback.
     */
    private var invoiceType: String = "0"
    /**
     * A no-op by default, so onInvoiceSaved can always invoke it even when the two-argument
     * constructor was used.
     */
    private var callback: (String) -> Unit = {}

    constructor(
        context: AppCompatActivity,
        fatherView: View,
        callback: (String) -> Unit
    ) : this(context, fatherView) {
        // Kotlin runs the init block, and with it initViews and loadInvoice, before this body. The
        // callback is therefore still the no-op while the popup is being set up.
        this.callback = callback
    }

    init {
        initViews()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.popup_order_open_invoice
    }


    override fun initViews() {
        super.initViews()

        val mView = getPopupWindow().contentView
        // The form starts in the personal layout, so the expander for the company details is
        // hidden until company is chosen.
        mView.findViewById<LinearLayout>(ViewIds.lin_open).visibility = View.GONE
        // the tag tells whether the next click on lin_open expands the company details
        mView.findViewById<LinearLayout>(ViewIds.lin_open).tag = true
        mView.findViewById<ImageView>(ViewIds.img_close).setOnClickListener(this)
        mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).setOnClickListener(this)
        mView.findViewById<CheckBox>(ViewIds.check_invoice_company).setOnClickListener(this)
        mView.findViewById<LinearLayout>(ViewIds.lin_open).setOnClickListener(this)
        mView.findViewById<Button>(ViewIds.btConfirm).setOnClickListener(this)




        // The presenter is created here because the field is lateinit; the result of loadInvoice
        // comes back through showInvoice.
        presenter = InvoicePresenter(this)
        presenter.loadInvoice()


    }

    override fun onClick(v: View) {
        val mView = getPopupWindow().contentView
        when (v.id) {
            ViewIds.img_close -> {
                dismiss()
            }
            ViewIds.check_invoice_personal -> {
                // Forcing both states makes the pair behave like radio buttons. A tap on the box
                // that is already checked would otherwise uncheck it, and this resets it to
                // checked.
                mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).apply { isChecked = true }
                mView.findViewById<CheckBox>(ViewIds.check_invoice_company).apply { isChecked = false }
                mView.findViewById<LinearLayout>(ViewIds.lin_tax_num).visibility = View.GONE
                mView.findViewById<LinearLayout>(ViewIds.lin_open).visibility = View.GONE
                mView.findViewById<LinearLayout>(ViewIds.lin_company).visibility = View.GONE
            }
            // Choosing company shows the tax number row and the expander, but the company details
            // stay collapsed until lin_open is tapped.
            ViewIds.check_invoice_company -> {
                mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).apply { isChecked = false }
                mView.findViewById<CheckBox>(ViewIds.check_invoice_company).apply { isChecked = true }
                mView.findViewById<LinearLayout>(ViewIds.lin_tax_num).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(ViewIds.lin_open).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(ViewIds.lin_company).visibility = View.GONE

            }
            ViewIds.lin_open -> {
                // The first tap after setup reads true: it shows the first label, rotates the
                // arrow to 180 and shows lin_company, then stores false. The next tap reverses all
                // three.
                val open = v.tag as Boolean
                mView.findViewById<TextView>(ViewIds.text_open).text = if (open) "收起" else "展开"
                mView.findViewById<ImageView>(ViewIds.img_open).rotation = if (open) 180f else  0f
                mView.findViewById<LinearLayout>(ViewIds.lin_company).visibility = if (open) View.VISIBLE else  View.GONE
                v.tag = !open
            }
            ViewIds.btConfirm -> {
                // The checks run in this order, and only the first failure shows its toast and
                // stops the submit.
                if (mView.findViewById<EditText>(ViewIds.edit_rise_name).text.toString().isEmpty()){
                    ToastUtils.showShort("请输入发票抬头")
                    return
                }

                val email = mView.findViewById<EditText>(ViewIds.edit_email).text.toString().trim()
                val phone = mView.findViewById<EditText>(ViewIds.edit_phone).text.toString().trim()
                val riseName = mView.findViewById<EditText>(ViewIds.edit_rise_name).text.toString().trim()
                val taxNum = mView.findViewById<EditText>(ViewIds.edit_tax_num).text.toString().trim()
                val registerAddress = mView.findViewById<EditText>(ViewIds.edit_register_address).text.toString().trim()
                val registerPhone = mView.findViewById<EditText>(ViewIds.edit_register_phone).text.toString().trim()
                val bank = mView.findViewById<EditText>(ViewIds.edit_bank).text.toString().trim()
                val bankAccount = mView.findViewById<EditText>(ViewIds.edit_bank_account).text.toString().trim()
                // A tax number is required only while the company box is checked. A personal
                // invoice may leave it blank.
                if (mView.findViewById<CheckBox>(ViewIds.check_invoice_company).isChecked and taxNum.isEmpty()){
                    ToastUtils.showShort("请填写单位税号")
                    return
                }
                if (phone.isEmpty()){
                    ToastUtils.showShort("请填写收票人手机号")
                    return
                }
                if (email.isEmpty()){
                    ToastUtils.showShort("请填写收票人邮箱")
                    return
                }
                // The only format rule for the email is that it contains "@" somewhere, so "a@b"
                // passes.
                if (!email.contains("@")){
                    ToastUtils.showShort("请填写正确的邮箱")
                    return
                }

                // The number must have exactly 11 characters and start with "1". For example,
                // "13812345678" passes, while "1381234567" (10 digits) and "23812345678" fail. The
                // length test comes first, so substring never sees an empty string.
                if (phone.length != 11 || phone.substring(0,1) != "1"){
                    ToastUtils.showShort("请填写正确的手机号")
                    return
                }



                if (orderId == null){
                    // Blank optional fields are sent as null rather than as empty strings. The
                    // header type is 0 when the personal box is checked and 1 otherwise.
                    presenter.submitInvoice(if (email.isEmpty()) null else email,
                            if (phone.isEmpty()) null else phone,
                            if (taxNum.isEmpty()) null else taxNum,
                            riseName,
                            if (mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).isChecked) 0 else 1,
                            if (registerAddress.isEmpty()) null else registerAddress,
                            if (bank.isEmpty()) null else bank,
                            if (bankAccount.isEmpty()) null else bankAccount,
                            if (registerPhone.isEmpty()) null else registerPhone)
                }else{
                    invoiceType = if (mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).isChecked) "0" else "1"
                    // This branch is reached only when orderId is non-null, which the null check
                    // above guarantees for the !! below.
                    presenter.submitInvoiceForOrder(if (email.isEmpty()) null else email,
                            if (phone.isEmpty()) null else phone,
                            if (taxNum.isEmpty()) null else taxNum,
                            riseName,
                            if (mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).isChecked) 0 else 1,
                            if (registerAddress.isEmpty()) null else registerAddress,
                            if (bank.isEmpty()) null else bank,
                            if (bankAccount.isEmpty()) null else bankAccount,
                            if (registerPhone.isEmpty()) null else registerPhone,
                            orderId!!)

                }

            }
        }

    }

    override fun hideLoading() {
    }

    /**
     * A null entity leaves the form exactly as initViews set it up.
     */
    override fun showInvoice(entity: InvoiceEntity?) {
        if (entity != null) {
            val mView = getPopupWindow().contentView
            // A header type of 0 fills only the personal fields. Any other value switches the form
            // to company and fills the tax and bank fields as well.
            if (entity.headerType == 0){
                mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).apply { isChecked = true }
                mView.findViewById<CheckBox>(ViewIds.check_invoice_company).apply { isChecked = false }
                mView.findViewById<EditText>(ViewIds.edit_rise_name).setText(entity.header)
                mView.findViewById<EditText>(ViewIds.edit_email).setText(entity.billReceiverEmail)
                mView.findViewById<EditText>(ViewIds.edit_phone).setText(entity.billReceiverPhone)
            }else{
                // This resets the expander to the same collapsed state that initViews creates: tag
                // true, the second label, arrow at 0 and details hidden.
                mView.findViewById<LinearLayout>(ViewIds.lin_open).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(ViewIds.lin_open).tag = true
                mView.findViewById<LinearLayout>(ViewIds.lin_tax_num).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(ViewIds.lin_company).visibility = View.GONE
                mView.findViewById<TextView>(ViewIds.text_open).text = "展开"
                mView.findViewById<ImageView>(ViewIds.img_open).rotation = 0f
                mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).apply { isChecked = false }
                mView.findViewById<CheckBox>(ViewIds.check_invoice_company).apply { isChecked = true }
                mView.findViewById<EditText>(ViewIds.edit_rise_name).setText(entity.header)
                mView.findViewById<EditText>(ViewIds.edit_email).setText(entity.billReceiverEmail)
                mView.findViewById<EditText>(ViewIds.edit_phone).setText(entity.billReceiverPhone)
                mView.findViewById<EditText>(ViewIds.edit_tax_num).setText(entity.dutyParagraph)
                mView.findViewById<EditText>(ViewIds.edit_register_address).setText(entity.registAddress)
                mView.findViewById<EditText>(ViewIds.edit_register_phone).setText(entity.registPhone)
                mView.findViewById<EditText>(ViewIds.edit_bank).setText(entity.registBank)
                mView.findViewById<EditText>(ViewIds.edit_bank_account).setText(entity.registBankCard)
            }
        }
    }

    /**
     * The host activity is told about the change only when it is a SubmitOrderActivity. It
     * receives whether the personal box is checked and the new id. The popup closes in every case.
     */
    override fun onInvoiceTypeChanged(invoiceId: Int) {
        when(activity){
            is SubmitOrderActivity ->{
                val mView = getPopupWindow().contentView
                (activity as SubmitOrderActivity).showInvoice(mView.findViewById<CheckBox>(ViewIds.check_invoice_personal).isChecked,invoiceId)
            }
        }
        dismiss()
    }

    override fun onInvoiceSaved() {
        // The callback receives "0" unless the order path set invoiceType to "1" before
        // submitting.
        callback.invoke(invoiceType)
        ToastUtils.showShort("开票成功")
        dismiss()
    }
    /**
     * This must be called before confirm is tapped for the submit to go through
     * submitInvoiceForOrder.
     */
    fun setOrderId(orderId: Int) {
        this.orderId = orderId

    }

}
