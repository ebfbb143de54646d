/*
 * Binds each string in the list as HTML into a row, using the item_product_detail layout and the
 * header and footer handling of HeaderFooterAdapter.
 */
package app.adapter2

import android.content.Context
import android.text.Html
import android.widget.TextView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import com.welvilin.android.futurecommunity52.R

/**
 * 商品详情：头部（图片、价格、优惠）、详情正文（富文本）、尾部
 */
class ProductDetailAdapter(context: Context, urls: ArrayList<String>) :
    HeaderFooterAdapter<String>(context, R.layout.item_product_detail, urls) {

    /**
     * The cast requires the layout's root view to be a TextView; any other root throws
     * ClassCastException when the row is bound.
     */
    override fun convert(holder: ItemViewHolder, position: Int) {
        (holder.itemView as TextView).text = Html.fromHtml(getData()[position])
    }
}
