/*
 * Lets the user request a refund for the order items handed in by start. initData builds the
 * product and image lists and wires the listeners. initView shows the products, sums their
 * countAmount into the refund price and asks the presenter for refund reasons. One shared
 * ReasonPicker popup serves both the goods-status row and the refund-reason row, and showReason
 * writes the chosen value into the matching field. The submit button checks those fields, encodes
 * up to three selected images to Base64 and passes everything to RefundPresenter.submitReturn.
 * onReasonSelected then returns an id to the caller and closes the screen.
 */
package com.welvilin.shop.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import app.base.adapter.ImageAdapter
import app.base.adapter.OnItemClickListener
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.DensityUtils
import app.base.util.ImageLoaderImpl
import app.base.util.ImageUtils
import app.base.util.PriceFormatter
import app.base.util.ServiceActions
import app.base.util.requestStoragePermissions
import com.store.shop.LayoutRes
import app.res4.StringRes
import app.res4.ViewIds
import app.adapter2.OrderDetailsProductAdapter
import app.contract.RefundReasonView
import app.presenter2.RefundPresenter
import com.store.shop.ui.popup.ReasonPicker
import com.widget.decoration.SpaceItemDecoration
import com.welvilin.android.commonmodule.entity.OrderItem
import com.welvilin.android.commonmodule.entity.ReasonEntity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

class InitiateRefundActivity : BaseMvpActivity<RefundReasonView>(), RefundReasonView {

    /**
     * Assigned only in createPresenter, so it must not be read before the base class has called
     * that method.
     */
    private lateinit var mPresenter: RefundPresenter
    /**
     * Stays an empty list until showReasons replaces it, so the reason picker gets an empty list
     * if it is opened before the presenter replies.
     */
    private var reasons = ArrayList<ReasonEntity>()
    /**
     * Created by whichever picker row is tapped first, then reused for both the goods-status list
     * and the reason list.
     */
    private var picker: ReasonPicker? = null
    private var productAdapter: OrderDetailsProductAdapter? = null
    private var imageAdapter: ImageAdapter? = null

    companion object {
        /**
         * Starts the screen for a result with request code 7777. The product list goes in as a
         * Serializable ArrayList extra, and initView casts it back to that type.
         */
        fun start(
            context: Activity,
            orderId: Int,
            isAll: Boolean,
            list: ArrayList<OrderItem>
        ) {
            val intent = Intent(context, InitiateRefundActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("isAll", isAll)
            intent.putExtra("productList", list)
            context.startActivityForResult(intent, 7777)
        }
    }

    override fun getLayoutId(): Int = LayoutRes.activity_initiate_refund
    override fun needEventBus(): Boolean = false
    override fun createPresenter(): BasePresenter<RefundReasonView> {
        mPresenter = RefundPresenter(this)
        return mPresenter
    }

    /**
     * initListeners must run after the adapters are created, because it attaches a click listener
     * to imageAdapter. Both adapters start empty: initView fills the product list, and
     * onActivityResult fills the image list.
     */
    override fun initData() {
        setTitleText(getString(StringRes.initiate_refund))
        setBackVisible(true)
        val spaceItem = DensityUtils.dpToPx(this, 2F)
        findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(SpaceItemDecoration(spaceItem))
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(this)
        val payData = kotlin.collections.ArrayList<OrderItem>()
        productAdapter = OrderDetailsProductAdapter(context, payData)
        productAdapter?.type = 2
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = productAdapter

        val spaceOther = DensityUtils.dpToPx(this, 4F)
        findViewById<RecyclerView>(ViewIds.recycler_image).addItemDecoration(SpaceItemDecoration(spaceOther))
        findViewById<RecyclerView>(ViewIds.recycler_image).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val imgData = kotlin.collections.ArrayList<String>()
        imageAdapter = ImageAdapter(context, imgData)
        findViewById<RecyclerView>(ViewIds.recycler_image).adapter = imageAdapter

        initListeners()
    }

    fun initListeners() {
        //输入监听
        findViewById<EditText>(ViewIds.edit_problem).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the length as a counter, e.g. "57/200". From 200 characters on, every further
            // edit shows the limit toast again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TextView>(ViewIds.text_input_max_length).text =
                        String.format("%s/200", s.length)
                    if (s.length >= 200) {
                        ToastUtils.showShort("已达到最大字数")
                    }
                } else {
                    findViewById<TextView>(ViewIds.text_input_max_length).text =
                        String.format("%s/200", 0)
                }
            }
        })
        //图片选取
        imageAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The image picker opens only when all storage permissions are granted. Otherwise
                // a toast is shown and nothing opens.
                requestStoragePermissions(this@InitiateRefundActivity, complete = { allGranted ->
                    if (!allGranted) {
                        ToastUtils.showShort("请同意权限，否则无法使用相机")
                        return@requestStoragePermissions
                    }
                    Matisse.from(this@InitiateRefundActivity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(CaptureStrategy(true, ServiceActions.getFileProviderAuthority()))
                        .maxSelectable(3)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f).imageEngine(ImageLoaderImpl()).forResult(7777)
                })
            }
        })
        //物流状态
        findViewById<LinearLayout>(ViewIds.lin_goods_status).setOnClickListener {
            // Rebuilds the two fixed status options on every tap and marks as checked the one
            // equal to the current field text.
            val dataList = ArrayList<ReasonEntity>()
            var isCheck =
                findViewById<TextView>(ViewIds.text_goods_status).text.toString() == "未收到货"
            dataList.add(ReasonEntity(-1, 0, "未收到货", isCheck))
            isCheck =
                findViewById<TextView>(ViewIds.text_goods_status).text.toString() == "已收到货"
            dataList.add(ReasonEntity(-1, 0, "已收到货", isCheck))

            // When the popup is first created, the first option is also marked checked. Later
            // opens check only the option that matches the field.
            if (picker == null) {
                picker = ReasonPicker(
                    this@InitiateRefundActivity,
                    findViewById(ViewIds.recyclerView),
                    ArrayList<ReasonEntity>()
                )
                dataList[0].check = true
            }
            // Type 1 is the value that showReason treats as goods status.
            picker?.showList(1, dataList)
            picker?.showPopup()
        }
        //退款原因
        findViewById<LinearLayout>(ViewIds.lin_reason).setOnClickListener {
            if (picker == null) {
                picker = ReasonPicker(
                    this@InitiateRefundActivity,
                    findViewById(ViewIds.recyclerView),
                    ArrayList<ReasonEntity>()
                )
            }
            // Type 2 lists the presenter's reasons, and showReason treats any type other than 1 as
            // a refund reason.
            picker?.showList(2, reasons)
            picker?.showPopup()
        }
        //提交按钮
        findViewById<Button>(ViewIds.clickButton).setOnClickListener {
            // Submission stops silently while either field still shows the placeholder text.
            if (findViewById<TextView>(ViewIds.text_goods_status).text.toString() == "请选择") {
                return@setOnClickListener
            }
            if (findViewById<TextView>(ViewIds.text_refund_reason).text.toString() == "请选择") {
                return@setOnClickListener
            }
            // The tag holds the chosen reason's picControl, set in showReason. The image count is
            // enforced only while the label is visible, which happens when picControl > 0.
            // Example: with picControl 2 and one image, a toast asks for 2 images and nothing is
            // sent.
            val picControl = findViewById<TextView>(ViewIds.text_mandatory).tag as Int
            if (findViewById<TextView>(ViewIds.text_mandatory).visibility == View.VISIBLE) {
                if (imageAdapter?.getData()!!.size < picControl) {
                    ToastUtils.showShort("请上传${picControl}张凭证")
                    return@setOnClickListener
                }
            }
            val orderId = intent.getIntExtra("orderId", 0)
            val isAll = intent.getBooleanExtra("isAll", false)
            var image1 = ""
            var image2 = ""
            var image3 = ""

            // Each image path is loaded, compressed and Base64-encoded into the slot for its
            // index. Only indices 0 to 2 are used, and unused slots stay empty strings.
            for (i in 0 until imageAdapter?.getData()!!.size) {
                if (i == 0) {
                    val result = ImageUtils.loadBitmap(imageAdapter?.getData()!![0])!!
                    val resultNew = ImageUtils.compress(result)
                    image1 = ImageUtils.toBase64(resultNew)
                    Log.e("base64-1", imageAdapter?.getData()!![0])
                    Log.e("base64-1", image1)
                }
                if (i == 1) {
                    val result = ImageUtils.loadBitmap(imageAdapter?.getData()!![1])!!
                    val resultNew = ImageUtils.compress(result)
                    image2 = ImageUtils.toBase64(resultNew)
                    Log.e("base64-1", image2)
                }
                if (i == 2) {
                    val result = ImageUtils.loadBitmap(imageAdapter?.getData()!![2])!!
                    val resultNew = ImageUtils.compress(result)
                    image3 = ImageUtils.toBase64(resultNew)
                    Log.e("base64-1", image3)
                }
            }
            // For a full refund, orderId is passed as the second argument and null as the first;
            // otherwise the order is reversed. The amount is the displayed price with the ¥ sign
            // removed, e.g. "¥12.50" becomes 12.5.
            mPresenter.submitReturn(
                if (isAll) null else orderId,
                if (isAll) orderId else null,
                findViewById<TextView>(ViewIds.text_refund_reason).text.toString(),
                findViewById<TextView>(ViewIds.text_refund_price).text.toString()
                    .replace("¥", "").toDouble(),
                findViewById<TextView>(ViewIds.text_goods_status).text.toString(),
                findViewById<EditText>(ViewIds.edit_problem).text.toString(),
                image1, image2, image3
            )
            // The loading indicator is shown right after the request is handed to the presenter.
            showLoading("提交中...")
        }
    }

    override fun initView() {
        intent.getIntExtra("orderId", 0)
        intent.getBooleanExtra("isAll", false)
        // The cast relies on start having put an ArrayList of OrderItem under "productList".
        val productList =
            intent.getSerializableExtra("productList") as ArrayList<OrderItem>
        productAdapter?.setData(productList)
        // The refund price is the sum of every item's countAmount. For example, items of 10.0 and
        // 5.5 show "¥" followed by the formatted 15.5.
        var totalPrice = 0.0
        for (entity in productList) totalPrice += entity.countAmount
        findViewById<TextView>(ViewIds.text_refund_price).text =
            "¥" + PriceFormatter.INSTANCE.formatPrice(totalPrice)
        mPresenter.loadReasons()
    }

    /**
     * Type 1 fills the goods-status field. Any other type fills the refund reason, stores the
     * reason's picControl in the mandatory label's tag, and shows that label only when picControl
     * > 0. The submit check reads both.
     */
    fun showReason(type: Int, item: ReasonEntity) {
        if (type == 1) {
            findViewById<TextView>(ViewIds.text_goods_status).text = item.name
        } else {
            findViewById<TextView>(ViewIds.text_refund_reason).text = item.name
            //上传凭证个数
            val visible = if (item.picControl > 0) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(ViewIds.text_mandatory).visibility = visible
            findViewById<TextView>(ViewIds.text_mandatory).tag = item.picControl
        }
    }

    override fun showReasons(list: ArrayList<ReasonEntity>) {
        reasons = list
    }

    /**
     * Shows a success toast, returns the id in the "id" extra with RESULT_OK to the activity that
     * called start, and finishes.
     */
    override fun onReasonSelected(id: Int) {
        ToastUtils.showShort("发起成功")
        val intent = Intent().apply {
            putExtra("id", id)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked paths replace the whole image list instead of being added to it.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            val obtainPathResult = Matisse.obtainPathResult(data)
            imageAdapter?.setData(obtainPathResult as ArrayList<String>)
        }
    }
}
