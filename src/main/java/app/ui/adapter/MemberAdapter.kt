package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.banner.callback.ItemFunctionClickListener
import app.base.util.setIdentity
import app.ui.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.flags.ViewIds
import com.welvilin.android.commonmodule.entity.MemberEntity
import java.util.ArrayList

class MemberAdapter(context: Context, msg: ArrayList<MemberEntity>) :
    HeaderFooterAdapter<MemberEntity>(context, LayoutIds.item_member, msg) {

    internal var functionClickListener: ItemFunctionClickListener? = null
    private var status: String = "0"

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (hasFooter() && position == getData().size) return
        val tvAddress = holder.getTextView(ViewIds.tvAddress)
        val tvIdentity = holder.getTextView(ViewIds.tvIdentity)
        val tvUserMsg = holder.getTextView(ViewIds.tvUserMsg)
        val viewH = holder.getView(ViewIds.viewH)
        val tvReasonHint = holder.getTextView(ViewIds.tvReasonHint)
        val viewBottom = holder.getView(ViewIds.viewBottom)
        val tvResultType = holder.getTextView(ViewIds.tvResultType)
        val conFun = holder.getView(ViewIds.conFun)
        val tvAgree = holder.getTextView(ViewIds.tvAgree)
        val tvRefuse = holder.getTextView(ViewIds.tvRefuse)
        val conGroup = holder.getView(ViewIds.conGroup) as ConstraintLayout
        if ("0" == status) {
            tvAgree.visibility = View.VISIBLE
        } else {
            tvAgree.visibility = View.GONE
        }
        val data = getData()[position]
        if (data.status == 1) {
            tvReasonHint.visibility = View.GONE
            viewH.visibility = View.GONE
            conFun.visibility = View.GONE
            tvResultType.visibility = View.VISIBLE
            tvResultType.text = "已同意"
            tvResultType.setTextColor(
                contextCopy.resources.getColor(
                    ColorRes.font_17bab9
                )
            )
            tvResultType.setBackgroundResource(DrawableIds.shape_visitor_used)
            viewBottom.visibility = View.VISIBLE
        } else if (data.status == 0) {
            tvReasonHint.visibility = View.GONE
            viewH.visibility = View.VISIBLE
            tvResultType.visibility = View.GONE
            conFun.visibility = View.VISIBLE
            viewBottom.visibility = View.GONE
        } else {
            tvReasonHint.visibility = View.VISIBLE
            viewH.visibility = View.GONE
            conFun.visibility = View.GONE
            tvResultType.visibility = View.VISIBLE
            tvResultType.text = "已拒绝"
            tvResultType.setTextColor(
                contextCopy.resources.getColor(
                    ColorRes.font_fe0439
                )
            )
            tvResultType.setBackgroundResource(DrawableIds.shape_visitor_notused)
            viewBottom.visibility = View.VISIBLE
            if (data.refuseReason != null && data.refuseReason.isNotEmpty()) {
                tvReasonHint.text = "拒绝原因：" + data.refuseReason
            }
        }
        setIdentity(tvIdentity, data.relCd, contextCopy)
        if (data.realEstate == null) {
            tvAddress.text = ""
        } else {
            tvAddress.text = data.realEstate
        }
        if (data.realName != null && data.phone != null) {
            tvUserMsg.text = "${data.realName}" + "    " + "${data.phone}"
        } else if (data.realName != null && data.phone == null) {
            tvUserMsg.text = "${data.realName}"
        } else if (data.realName == null && data.phone != null) {
            tvUserMsg.text = "   " + "${data.phone}"
        } else {
            tvUserMsg.text = ""
        }
        if (data.status == 1) {
            tvAgree.text = "同意"
            tvRefuse.text = "删除"
        } else if (data.status == 0) {
            tvAgree.text = "同意"
            tvRefuse.text = "拒绝"
        } else if (data.status == 2) {
            tvAgree.text = "拒绝"
            tvRefuse.text = "删除"
        } else {
            tvAgree.text = "拒绝"
            tvRefuse.text = ""
        }
        holder.getTextView(ViewIds.tvRefuse).setOnClickListener {
            functionClickListener?.onFailure(position, holder.getTextView(ViewIds.tvRefuse).text.toString())
        }
        holder.getTextView(ViewIds.tvAgree).setOnClickListener {
            functionClickListener?.onSuccess(position)
        }
    }

    fun updateStatusAndData(statu: String, msg: ArrayList<MemberEntity>) {
        status = statu
        setData(msg)
    }

    fun setFunctionClickListener(onItemFunctionClick: ItemFunctionClickListener) {
        functionClickListener = onItemFunctionClick
    }

}
