/*
 * Binds cart entries into item_shopping_cart rows: a checkbox from isClick, name, attribute, price
 * with a "¥" prefix, quantity, and a picture loaded by Glide. It handles no clicks itself.
 * Instead, it registers the content, checkbox, minus, plus and delete views with the base adapter
 * as child-click views.
 */
package core.app.shop.adapter

import android.content.Context
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.flags.ViewIds
import com.bumptech.glide.Glide
import com.welvilin.android.commonmodule.entity.CartEntity
import com.welvilin.android.futurecommunity52.R

/**
 * 购物车：可选中、数量加减、删除；点商品进详情
 */
class CartAdapter(context: Context, list: ArrayList<CartEntity>) :
    HeaderFooterAdapter<CartEntity>(context, R.layout.item_shopping_cart, list) {

    init {
        addChildClickViewIds(ViewIds.contentView, ViewIds.check, ViewIds.img_reduce, ViewIds.img_add, ViewIds.text_delete)
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    override fun convert(holder: ItemViewHolder, position: Int) {
        val item = getData()[position]
        (holder.findView(ViewIds.check) as CheckBox).isChecked = item.isClick
        holder.findTextView(ViewIds.text_product_name).text = item.name
        holder.findTextView(ViewIds.text_attribute).text = item.attribute
        holder.findTextView(ViewIds.text_price).text = "¥" + item.price
        holder.findTextView(ViewIds.text_num).text = item.quantity.toString()
        Glide.with(contextCopy).load(item.pic).into(holder.findImageView(ViewIds.img_product))
    }
}
