/*
 * Binds each SKU value to a chip-style TextView, choosing its text, text color and background from
 * the value's stock count and its isClick flag.
 */
package app.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.res4.ColorRes
import app.res4.DrawableIds
import app.res4.LayoutRes
import app.res4.ViewIds
import com.welvilin.android.commonmodule.entity.V as SkuValue

class SkuTextAdapter(
        context: Context,
        msg: ArrayList<SkuValue>
) : HeaderFooterAdapter<SkuValue>(context, LayoutRes.item_product_sku_text, msg) {

    /**
     * The two-argument getColor and getDrawable overloads that take a theme need API level 23, and
     * this annotation silences lint's check for them.
     */
    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val skuText = holder.getView(ViewIds.check_text) as TextView
        val data = getData()[position]

        skuText.text = data.name
        // A stock of zero or less counts as sold out. The name then gets a suffix meaning out of
        // stock, a faint color and the neutral background, whatever isClick says, so only in-stock
        // values can show the selected style.
        if (data.stock > 0) {
            if (data.isClick) {
                skuText.setTextColor(contextCopy.resources.getColor(ColorRes.font_fe0349, null))
                skuText.background =
                        contextCopy.resources.getDrawable(DrawableIds.shape_15_05fe0439, null)
            } else {
                skuText.setTextColor(contextCopy.resources.getColor(ColorRes.font_010a1c_90, null))
                skuText.background =
                        contextCopy.resources.getDrawable(DrawableIds.shape_15_f2f2f2, null)
            }
        } else {
            skuText.text = data.name + " (缺货)"
            skuText.setTextColor(contextCopy.resources.getColor(ColorRes.font_010a1c_20, null))
            skuText.background =
                    contextCopy.resources.getDrawable(DrawableIds.shape_15_f2f2f2, null)
        }
    }
}
