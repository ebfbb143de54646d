/*
 * Shows each CartPromotion as a row with name, attribute text, price, quantity and picture. It is
 * built on HeaderFooterAdapter and uses its getData, getFooterView and addChildClickViewIds. The
 * reduce and add buttons are registered as child click views so that the owner of the list can
 * react to them; this class never changes quantities itself.
 */
package app.mall.shop.adapter

import android.content.Context
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.flags.ViewIds
import com.bumptech.glide.Glide
import com.welvilin.android.commonmodule.entity.CartPromotion
import com.welvilin.android.futurecommunity52.R

/**
 * 确认订单：商品行（数量可加减），尾部是配送、优惠券、发票、支付方式
 */
class CartPromotionAdapter(context: Context, list: MutableList<CartPromotion>) :
    HeaderFooterAdapter<CartPromotion>(context, R.layout.item_cart_promotion, ArrayList(list)) {

    init {
        // Registered once at construction, so taps on these two buttons are reported as child
        // clicks and not as row clicks.
        addChildClickViewIds(ViewIds.img_reduce, ViewIds.img_add)
    }

    fun getFootView() = getFooterView()

    override fun convert(holder: ItemViewHolder, position: Int) {
        val item = getData()[position]
        holder.findTextView(ViewIds.text_product_name).text = item.productName
        holder.findTextView(ViewIds.text_attribute).text = item.productAttr
        // The price is shown as its string form with a yuan sign in front.
        holder.findTextView(ViewIds.text_price).text = "¥" + item.price
        holder.findTextView(ViewIds.text_num).text = item.quantity.toString()
        Glide.with(contextCopy).load(item.productPic).into(holder.findImageView(ViewIds.img_product))
    }
}
