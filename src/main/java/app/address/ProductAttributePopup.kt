/*
 * Shows a popup where the user picks one value per product attribute, sees the matching SKU's
 * price and picture, sets a quantity and confirms. refreshData asks CartPresenter for SKU data,
 * and showJoinSku fills the header and the AttributeAdapter. Each selection coming back from the
 * adapter is matched against the SKU rows to set clickSku. Confirm then routes on buyType to a
 * presenter call or the host activity, and the presenter callbacks open SubmitOrderActivity or
 * show a toast before dismissing. buyType, groupId and selectedSkuId must be set before
 * refreshData, and dismiss clears all of them except buyType.
 */
package app.address

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult
import com.welvilin.android.commonmodule.entity.ProductSkuEntity
import com.welvilin.android.commonmodule.entity.ShopDetailEntity
import com.welvilin.android.commonmodule.entity.Tree
import com.welvilin.android.commonmodule.entity.V
import com.welvilin.android.commonmodule.ui.ImagePagerActivity
import com.welvilin.shop.ui.ProductDetailsActivity
import com.welvilin.shop.ui.SubmitOrderActivity
import app.popup.BasePopup
import app.res4.LayoutRes
import app.res4.ViewIds
import app.base.util.DensityUtils
import app.adapter2.AttributeAdapter
import app.contract.GroupJoinView
import app.presenter2.CartPresenter

/**
 * info supplies productId and albumPics; the popup is both its own click listener and the
 * presenter's view.
 */
class ProductAttributePopup(context: AppCompatActivity, fatherView: View, private val info: ShopDetailEntity)
    : BasePopup(context, fatherView), GroupJoinView, View.OnClickListener {

    /**
     * Created at the end of initView; every call goes through ?., so a call made before then is
     * skipped.
     */
    private var cartPresenter: CartPresenter? = null
    private var attributeAdapter: AttributeAdapter? = null
    private var quantityText: TextView? = null
    /**
     * Assigned only in showJoinSku; reading it earlier throws, which is why the product-image
     * click checks isInitialized first.
     */
    private lateinit var skuEntity: ProductSkuEntity
    /**
     * The SKU row matching the full selection, read by key (price, pic, stock, id). It is null
     * while the selection is incomplete, and confirm refuses to proceed while it is null.
     */
    private var clickSku: LinkedTreeMap<String, Any>? = null
    /**
     * Chooses the confirm branch and the flag that refreshData sends; dismiss does not reset it.
     */
    private var buyType: Int = 0
    private var groupId: Int = 0
    private var selectedSkuId: Int = 0
    /**
     * Kept between 1 and the selected row's stock by the add and reduce buttons; reset to 1 on
     * every selection change and on dismiss.
     */
    private var quantity: Int = 1

    init {
        initView()
    }


    fun setBuyType(buyType: Int) {
        this.buyType = buyType
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    fun setSelectedSkuId(selectedSkuId: Int) {
        this.selectedSkuId = selectedSkuId
    }

    companion object {}

    override fun getLayoutId(): Int {
        return LayoutRes.popup_product_attribute
    }

    override fun initView() {
        super.initView()

        // 450 dp converted to pixels for the device's screen density.
        popupWindow.height = DensityUtils.dpToPx(getActivity()?.applicationContext!!, 450f)

        // 在这里实现对菜单视图中各个组件的操作
        val menuView = popupWindow.contentView
        quantityText = menuView.findViewById(ViewIds.text_num)
        menuView.findViewById<ImageView>(ViewIds.img_back).setOnClickListener(this)
        menuView.findViewById<ImageView>(ViewIds.img_product).setOnClickListener(this)
        menuView.findViewById<Button>(ViewIds.btConfirm).setOnClickListener(this)
        menuView.findViewById<ImageView>(ViewIds.img_add).setOnClickListener(this)
        menuView.findViewById<ImageView>(ViewIds.img_reduce).setOnClickListener(this)

        menuView.findViewById<ImageView>(ViewIds.img_product).run {
            val context = getActivity()!!.applicationContext
            // Uses the first entry of the comma-separated album list; with no comma, the whole
            // string is used.
            val imgUrl = info.albumPics.split(",")[0]
            // 5 dp in pixels, turned into a Float for the drawable's corner radius.
            val cornerRadius = DensityUtils.dpToPx(getContext(), 5f) * 1f
            Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .centerCrop()
                .into(CircleBitmapTarget(this, context, cornerRadius, this))
        }

        menuView.findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(getActivity()!!)
            attributeAdapter = AttributeAdapter(getActivity()!!, ArrayList<Tree>())
            adapter = attributeAdapter

            // 添加item点击监听器
            attributeAdapter?.setOnAttributeSelectedListener(object : AttributeAdapter.OnAttributeSelectedListener {
                // Runs on every attribute pick; it resets quantity first because a different SKU
                // may have a different stock.
                override fun onSelected(selectedList: LinkedHashMap<Int, V>) {
                    // 处理选择逻辑
                    quantity = 1
                    quantityText?.text = quantity.toString()
                    // Only a full selection, with one value per tree dimension, can name a single
                    // SKU. For a partial selection, clickSku is cleared so that confirm shows a
                    // prompt.
                    if(selectedList.size != skuEntity.tree.size) {
                        clickSku = null
                        return
                    }

                    for(skuMap in skuEntity.list) {
                        var matchingNum = 0
                        // Looks up selectedList by key i, so its keys must run from 0 until size.
                        // Each value's id, as a string, is compared with the row's entry under
                        // that value's k_s. For example, {0: id 5, k_s s1; 1: id 8, k_s s2}
                        // matches a row with s1 = "5" and s2 = "8", giving matchingNum 2.
                        for(i in 0 until selectedList.size) {
                            if("${selectedList[i]?.id}" == skuMap.get(selectedList[i]?.k_s)){
                                matchingNum++
                            } else{
                                // Stops at the first mismatch, so matchingNum stays below size and
                                // the row is skipped.
                                break
                            }
                        }
                        // The first fully matching row wins, and the price and picture switch to
                        // it.
                        if(matchingNum == selectedList.size) {
                            clickSku = skuMap
                            menuView.findViewById<TextView>(ViewIds.text_price).run {
                                text = ("¥" + clickSku!!["price"])
                            }

                            menuView.findViewById<ImageView>(ViewIds.img_product).run {
                                val context = getActivity()!!.applicationContext
                                val imgUrl = clickSku!!["pic"].toString()
                                val cornerRadius = DensityUtils.dpToPx(getContext(), 5f) * 1f
                                Glide.with(context)
                                        .asBitmap()
                                        .load(imgUrl)
                                        .centerCrop()
                                        .into(CircleBitmapTargetInList(this, context, cornerRadius, this))
                            }
                            // Ends the scan; if no row matches, clickSku keeps whatever value it
                            // had before.
                            return
                        }
                    }
                }
            })

        }

        cartPresenter = CartPresenter(this)
    }

    /**
     * A Glide target that wraps the loaded bitmap in a circular RoundedBitmapDrawable and sets it
     * on targetView; the three target classes here have identical bodies.
     */
    class CircleBitmapTarget(imageView: ImageView, private val context: Context, private val cornerRadius: Float, targetView: ImageView): ImageViewTarget<Bitmap>(targetView) {
        override fun setResource(resource: Bitmap?) {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularBitmapDrawable.isCircular = true
            circularBitmapDrawable.cornerRadius = cornerRadius
            view.setImageDrawable(circularBitmapDrawable)
        }
    }

    class CircleBitmapTargetInList(imageView: ImageView, private val context: Context, private val cornerRadius: Float, targetView: ImageView): ImageViewTarget<Bitmap>(targetView) {
        override fun setResource(resource: Bitmap?) {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularBitmapDrawable.isCircular = true
            circularBitmapDrawable.cornerRadius = cornerRadius
            view.setImageDrawable(circularBitmapDrawable)
        }
    }

    class CircleBitmapTargetSku(imageView: ImageView, private val context: Context, private val cornerRadius: Float, targetView: ImageView): ImageViewTarget<Bitmap>(targetView) {
        override fun setResource(resource: Bitmap?) {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularBitmapDrawable.isCircular = true
            circularBitmapDrawable.cornerRadius = cornerRadius
            view.setImageDrawable(circularBitmapDrawable)
        }
    }

    /**
     * The host activity's application context; this throws if the popup has no activity.
     */
    fun getContext(): Context {
        return getActivity()!!.applicationContext
    }

    override fun hideLoading() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.img_back -> {
                dismiss()
            }
            ViewIds.img_product -> {  //商品图片
                // the SKU data arrives asynchronously
                if (::skuEntity.isInitialized) {
                    val list = ArrayList<String>()
                    // Opens the image pager on the single SKU picture, starting at index 0.
                    list.add(skuEntity.pic.toString())
                    ImagePagerActivity.start(getActivity()!!, list, 0)
                }
            }
            ViewIds.btConfirm -> {  //立即购买/加入购物车
                if (clickSku == null) {
                    ToastUtils.showShort("请选择商品属性")
                } else if ((clickSku!!["stock"] as Double).toInt() <= 0) {
                    ToastUtils.showShort("库存为0")
                } else {
                    // Every branch uses clickSku's id; 10002 passes it as a string and the others
                    // as an Int. 10004 hands off to the host activity, which must be a
                    // ProductDetailsActivity, and dismisses at once; the other branches do not
                    // dismiss here.
                    when(buyType) {
                        10002 -> {  //加入购物车
                            cartPresenter?.addToCart(info.productId, clickSku!!["id"].toString(), quantity)
                        }
                        10003 -> {  //拼单/开团
                            cartPresenter?.joinGroup(info.productId, clickSku!!["id"].toString().toInt(), quantity, groupId, true)
                        }
                        10004 -> {  //单独购买
                            (getActivity() as ProductDetailsActivity).addToCart(clickSku!!["id"].toString().toInt(), quantity)
                            dismiss()
                        }
                        else -> {  //立即购买
                            cartPresenter?.updateCartCount(info.productId, clickSku!!["id"].toString().toInt(), quantity)
                        }
                    }
                }
            }
            ViewIds.img_add -> {
                clickSku?.let {
                    // With stock 3 and quantity 3, quantity stays at 3. With no SKU chosen, both
                    // buttons do nothing.
                    if (quantity < (clickSku!!["stock"] as Double).toInt()) {
                        quantity += 1
                    }
                    quantityText?.text = quantity.toString()
                }
            }
            ViewIds.img_reduce -> {
                clickSku?.let {
                    // Quantity never goes below 1.
                    if (quantity > 1) {
                        quantity -= 1
                    }
                    quantityText?.text = quantity.toString()
                }
            }
        }
    }

    /**
     * Fills the price and picture from the SKU data as a whole, then overrides both with a
     * preselected row if one is found. Finally, it hands the rows and the attribute tree to the
     * adapter.
     */
    override fun showJoinSku(skuEntity: ProductSkuEntity) {
        this.skuEntity = skuEntity

        val menuView = popupWindow.contentView
        menuView!!.findViewById<TextView>(ViewIds.text_price).run {
            text = ("¥" + skuEntity.price)
        }
        menuView.findViewById<ImageView>(ViewIds.img_product).run {
            val context = getActivity()!!.applicationContext
            val imgUrl = skuEntity.pic
            val cornerRadius = DensityUtils.dpToPx(getContext(), 5f) * 1f
            Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .centerCrop()
                .into(CircleBitmapTargetSku(this, context, cornerRadius, this))
        }

        for (i in 0 until skuEntity.list.size) {
            val skuValueMap = skuEntity.list[i]
            // A selectedSkuId of 0 or less means no preselection; ids are compared after parsing
            // the row's id as an Int.
            if (selectedSkuId > 0 && selectedSkuId == skuValueMap["id"].toString().toInt()) {
                clickSku = skuValueMap
                menuView.findViewById<TextView>(ViewIds.text_price).run {
                    text = ("¥" + clickSku!!["price"])
                }
                menuView.findViewById<ImageView>(ViewIds.img_product).run {
                    val context = getActivity()!!.applicationContext
                    val imgUrl = clickSku!!["pic"].toString()
                    val cornerRadius = DensityUtils.dpToPx(getContext(), 5f) * 1f
                    Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .centerCrop()
                            .into(CircleBitmapTargetSku(this, context, cornerRadius, this))
                }
                break
            }
        }

        // The adapter receives the preselected row only when an id was requested; otherwise it
        // receives null.
        attributeAdapter!!.setSkuList(skuEntity.list, if (selectedSkuId > 0) clickSku else null)

        // The attribute tree is passed last, after the SKU rows are already set.
        attributeAdapter!!.addToHeave(skuEntity.tree as ArrayList<Tree>)
    }

    /**
     * Starts order submission with the cart id, group id and join flag from the result. It then
     * resets quantity and dismisses, and dismiss resets quantity again along with the other
     * selection state.
     */
    override fun showJoinResult(response: GroupJoinOrderResult) {
        SubmitOrderActivity.start(
            getActivity()!!, response.cartId.toString(), response.groupId, response.isJoin
        )
        quantity = 1
        quantityText?.text = 1.toString()
        dismiss()
    }

    /**
     * Shows a short toast and closes the popup.
     */
    override fun onRetry() {
        ToastUtils.showShort("加入购物车成功!")
        dismiss()
    }

    /**
     * Opens order submission with only the cart id, passing no group id or join flag.
     */
    override fun showJoinStatus(cartId: Int) {
        SubmitOrderActivity.start(
            getActivity()!!,
            cartId.toString(),
            null,
            null
        )
        quantity = 1
        quantityText?.text = 1.toString()
        dismiss()
    }

    /**
     * Clears the per-showing state so the next showing starts fresh; buyType is kept.
     */
    override fun dismiss() {
        super.dismiss()
        clickSku = null
        groupId = 0
        selectedSkuId = 0
        quantity = 1
        quantityText?.text = 1.toString()
    }

    /**
     * The flag is true only for buy types 10003 and 10004; because of ?., nothing is requested
     * before initView has created the presenter.
     */
    override fun refreshData() {
        super.refreshData()
        cartPresenter?.loadProductSku(info.productId, buyType == 10003 || buyType == 10004)
    }
}
