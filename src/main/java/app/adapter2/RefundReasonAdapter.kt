/*
 * Shows each refund reason's name and sets its checkbox from the entity's check flag on every
 * bind, with no checkbox listener set here.
 */
package app.adapter2

import android.content.Context
import android.widget.CheckBox
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.res4.LayoutRes
import app.res4.ViewIds
import com.welvilin.android.commonmodule.entity.ReasonEntity

class RefundReasonAdapter(context: Context, list: ArrayList<ReasonEntity>) :
    HeaderFooterAdapter<ReasonEntity>(context, LayoutRes.item_refund_reason, list) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val entity = getData()[position]
        holder.getTextView(ViewIds.text).setText(entity.name)
        val checkbox = holder.getView(ViewIds.checkbox) as CheckBox
        // A recycled row's box is overwritten here, so the state shown is entity.check as of the
        // last bind.
        checkbox.setChecked(entity.check)
    }
}
