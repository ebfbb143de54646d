package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.base.listener.ItemFunctionClickListener
import app.base.util.setIdentity
import app.ui.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResIds
import com.welvilin.android.commonmodule.entity.MemberEntity
import java.util.ArrayList

class MemberAdapter(context: Context, msg: ArrayList<MemberEntity>) :
    HeaderFooterAdapter<MemberEntity>(context, LayoutIds.item_member, msg) {

    internal var functionClickListener: ItemFunctionClickListener? = null
    private var status: String = "0"

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (hasFooter() && position == getData().size) return
        val tvAddress = holder.getTextView(ResIds.tvAddress)
        val tvIdentity = holder.getTextView(ResIds.tvIdentity)
        val tvUserMsg = holder.getTextView(ResIds.tvUserMsg)
        val viewH = holder.getView(ResIds.viewH)
        val tvReasonHint = holder.getTextView(ResIds.tvReasonHint)
        val viewBottom = holder.getView(ResIds.viewBottom)
        val tvResultType = holder.getTextView(ResIds.tvResultType)
        val conFun = holder.getView(ResIds.conFun)
        val tvAgree = holder.getTextView(ResIds.tvAgree)
        val tvRefuse = holder.getTextView(ResIds.tvRefuse)
        val conGroup = holder.getView(ResIds.conGroup) as ConstraintLayout
        if ("0" == status) {
            tvAgree.visibility = View.VISIBLE
        } else {
            tvAgree.visibility = View.GONE
        }
        val data = getData()[position]
        if (data.getStatus() == 1) {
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
        } else if (data.getStatus() == 0) {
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
            if (data.getRefuseReason() != null && data.getRefuseReason().isNotEmpty()) {
                tvReasonHint.text = "拒绝原因：" + data.getRefuseReason()
            }
        }
        setIdentity(tvIdentity, data.getRelCd(), contextCopy)
        if (data.getRealEstate() == null) {
            tvAddress.text = ""
        } else {
            tvAddress.text = data.getRealEstate()
        }
        if (data.getRealName() != null && data.getPhone() != null) {
            tvUserMsg.text = "${data.getRealName()}" + "    " + "${data.getPhone()}"
        } else if (data.getRealName() != null && data.getPhone() == null) {
            tvUserMsg.text = "${data.getRealName()}"
        } else if (data.getRealName() == null && data.getPhone() != null) {
            tvUserMsg.text = "   " + "${data.getPhone()}"
        } else {
            tvUserMsg.text = ""
        }
        if (data.getStatus() == 1) {
            tvAgree.text = "同意"
            tvRefuse.text = "删除"
        } else if (data.getStatus() == 0) {
            tvAgree.text = "同意"
            tvRefuse.text = "拒绝"
        } else if (data.getStatus() == 2) {
            tvAgree.text = "拒绝"
            tvRefuse.text = "删除"
        } else {
            tvAgree.text = "拒绝"
            tvRefuse.text = ""
        }
        holder.getTextView(ResIds.tvRefuse).setOnClickListener {
            functionClickListener?.onRefuse(position, holder.getTextView(ResIds.tvRefuse).text.toString())
        }
        holder.getTextView(ResIds.tvAgree).setOnClickListener {
            functionClickListener?.onAgree(position)
        }
    }

    fun updateStatusAndData(statu: String, msg: ArrayList<MemberEntity>) {
        status = statu
        addItems(msg)
    }

    fun setFunctionClickListener(onItemFunctionClick: ItemFunctionClickListener) {
        functionClickListener = onItemFunctionClick
    }

}
