/*
 * Binds each CustomerEntity into an item_member_list row: the face image, a role tag from relCd,
 * the name with its relation, a certificate line, and the review status with its colors. Each row
 * reads its entity through getData() by position. Every branch sets visibility explicitly because
 * holders are reused. Edit and remove taps go to the optional CustomerActionListener set through
 * setOnChildClickListener. Face bitmaps are drawn by the nested RoundedFaceTarget.
 */
package app.customer.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.base.util.DensityUtils
import app.base.util.toCertificateName
import app.customer.ColorRes
import app.resource2.CustomerLayoutRes
import app.resource2.DrawableRes
import app.resource2.ViewIds
import com.welvilin.android.commonmodule.entity.CustomerEntity
import d.f.a.b_2
import d.f.a.r.h.e_2
import java.util.ArrayList

class CustomerAdapter(context: Context, msg: ArrayList<CustomerEntity>) :
    HeaderFooterAdapter<CustomerEntity>(context, CustomerLayoutRes.item_member_list, msg) {

    /**
     * Receives edit and remove taps. It stays null until setOnChildClickListener is called, and
     * the click handlers skip the call while it is null.
     */
    internal var listener: CustomerActionListener? = null

    init {
        ArrayList<Any>()
    }

    /**
     * Callbacks for a row's actions. Both carry the row's relationId, as an Int for edit and as
     * its string form for remove.
     */
    interface CustomerActionListener {
        fun onEditClick(relationId: Int)
        fun onRemoveClick(relationId: String)
    }

    /**
     * Fills one row from getData()[position]. The position indexes the data list directly, so it
     * must lie in 0 until getData().size.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val faceUrl = getData()[position].faceUrl
        // With no face image, both the avatar and the edit button are hidden. The status branch
        // below may set the edit button's visibility again.
        if (faceUrl == null || faceUrl.isEmpty()) {
            holder.getImageView(ViewIds.imgUserHeadP).visibility = View.GONE
            holder.getTextView(ViewIds.imgEdit).visibility = View.GONE
        } else {
            holder.getImageView(ViewIds.imgUserHeadP).visibility = View.VISIBLE
            holder.getTextView(ViewIds.imgEdit).visibility = View.VISIBLE
            val imgUserHead = holder.getImageView(ViewIds.imgUserHeadP)
            // load the face image as a bitmap and show it with rounded corners
            val requestBuilder = b_2.e(contextCopy).e()
            requestBuilder.a(getData()[position].faceUrl)
            requestBuilder.b().a(RoundedFaceTarget(imgUserHead, contextCopy, 360f, imgUserHead))
        }
        val tvIdentity = holder.getTextView(ViewIds.tvIdentity)
        // Only relCd "3" and "2" set the tag text, color and background. Any other code leaves
        // whatever the reused view last showed.
        when (getData()[position].relCd) {
            "3" -> {
                tvIdentity.text = "租户"
                tvIdentity.setTextColor(
                    contextCopy.resources
                        .getColor(ColorRes.white)
                )
                tvIdentity.setBackgroundResource(DrawableRes.shape_role_tenant)
            }
            "2" -> {
                tvIdentity.text = "家属"
                tvIdentity.setTextColor(
                    contextCopy.resources
                        .getColor(ColorRes.font_f5f5f5)
                )
                tvIdentity.setBackgroundResource(DrawableRes.shape_role_family)
            }
        }
        val conMember = holder.getView(ViewIds.conMember)
        // Only the last data row gets a 14dp bottom margin. For example, with 5 items, position 4
        // gets it and positions 0 to 3 are reset to 0. The reset is needed because a holder that
        // once showed the last row can be reused mid-list.
        if (position == getData().size - 1) {
            val parames = conMember.layoutParams as ViewGroup.MarginLayoutParams
            parames.bottomMargin = DensityUtils.dpToPx(contextCopy, 14f)
            conMember.layoutParams = parames
        } else {
            val parames = conMember.layoutParams as ViewGroup.MarginLayoutParams
            parames.bottomMargin = 0
            conMember.layoutParams = parames
        }
        // Each tap reads relationId from the entity at the position captured when the row was
        // bound. onRemoveClick gets the same id as text, so 42 becomes "42".
        holder.getTextView(ViewIds.imgEdit).setOnClickListener {
            listener?.onEditClick(getData()[position].relationId)
        }
        holder.getTextView(ViewIds.tvRemove).setOnClickListener {
            listener?.onRemoveClick("${getData()[position].relationId}")
        }
        val tvUserName = holder.getTextView(ViewIds.tvUserName)
        // The name shows as realName alone, or as realName with the relation in parentheses;
        // realName A and relation B give "A (B)". A null realName is rendered as the text null by
        // the string template.
        if (getData()[position].relation == null || getData()[position].relation.isEmpty()) {
            tvUserName.text = "${getData()[position].realName}"
        } else {
            tvUserName.text =
                "${getData()[position].realName}" + " (" + "${getData()[position].relation}" + ")"
        }
        // The certificate line is hidden when card is null or empty. Otherwise it shows
        // toCertificateName(cardType), a full-width colon, then card.
        if (getData()[position].card == null || getData()[position].card.isEmpty()) {
            holder.getTextView(ViewIds.tvUserId).visibility = View.GONE
        } else {
            holder.getTextView(ViewIds.tvUserId).visibility = View.VISIBLE
            holder.getTextView(ViewIds.tvUserId).text =
                toCertificateName(getData()[position].cardType) + "：" + getData()[position].card
        }
        // Status drives the state label, its color and background, the refuse-reason line and the
        // edit button. Statuses 0 and 1 hide both edit and the reason, and 2 shows the reason.
        // Statuses 2 and 3 show edit only when faceUrl is non-empty, matching the check at the
        // top. Any other status leaves these views as previously bound.
        when (getData()[position].status) {
            0 -> {
                holder.getTextView(ViewIds.tvUserState).text = "审核中"
                holder.getTextView(ViewIds.tvRefuse).visibility = View.GONE
                holder.getTextView(ViewIds.imgEdit).visibility = View.GONE
                holder.getTextView(ViewIds.tvUserState)
                    .setTextColor(contextCopy.resources.getColor(ColorRes.font_fe0439))
                holder.getTextView(ViewIds.tvUserState).setBackgroundResource(
                    DrawableRes.shape_visitor_notused
                )
            }
            1 -> {
                holder.getTextView(ViewIds.tvUserState).text = "审核通过"
                holder.getTextView(ViewIds.imgEdit).visibility = View.GONE
                holder.getTextView(ViewIds.tvRefuse).visibility = View.GONE
                holder.getTextView(ViewIds.tvUserState).setTextColor(
                    contextCopy.resources
                        .getColor(ColorRes.font_17bab9)
                )
                holder.getTextView(ViewIds.tvUserState)
                    .setBackgroundResource(DrawableRes.shape_visitor_used)
            }
            2 -> {
                holder.getTextView(ViewIds.tvUserState).text = "审核拒绝"
                if (getData()[position].faceUrl != null && getData()[position].faceUrl.length > 0) {
                    holder.getTextView(ViewIds.imgEdit).visibility = View.VISIBLE
                } else {
                    holder.getTextView(ViewIds.imgEdit).visibility = View.GONE
                }
                holder.getTextView(ViewIds.tvRefuse).visibility = View.VISIBLE
                holder.getTextView(ViewIds.tvRefuse).text =
                    "拒绝原因:  " + getData()[position].refuseReason
                holder.getTextView(ViewIds.tvUserState)
                    .setTextColor(contextCopy.resources.getColor(ColorRes.tvColor40))
                holder.getTextView(ViewIds.tvUserState)
                    .setBackgroundResource(DrawableRes.shape_visitor_expired)
            }
            3 -> {
                holder.getTextView(ViewIds.tvUserState).text = "已过期"
                if (getData()[position].faceUrl != null && getData()[position].faceUrl.length > 0) {
                    holder.getTextView(ViewIds.imgEdit).visibility = View.VISIBLE
                } else {
                    holder.getTextView(ViewIds.imgEdit).visibility = View.GONE
                }
                holder.getTextView(ViewIds.tvRefuse).visibility = View.GONE
                holder.getTextView(ViewIds.tvUserState)
                    .setTextColor(contextCopy.resources.getColor(ColorRes.tvColor40))
                holder.getTextView(ViewIds.tvUserState)
                    .setBackgroundResource(DrawableRes.shape_visitor_expired)
            }
        }
    }

    /**
     * Replaces any earlier listener. The click handlers read the field at tap time, so setting it
     * after binding still takes effect.
     */
    fun setOnChildClickListener(lisenter: CustomerActionListener) {
        listener = lisenter
    }

    /**
     * Only imgView is handed to the base class. c wraps the received bitmap in a
     * RoundedBitmapDrawable marked circular with the given radius, then sets it on the inherited
     * b.
     */
    private class RoundedFaceTarget(
        target: ImageView?, private val context: Context, private val radius: Float,
        imgView: ImageView
    ) :
        e_2<Bitmap?>(imgView) {
        override fun c(resource: Bitmap?) {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularBitmapDrawable.setCircular(true)
            circularBitmapDrawable.setCornerRadius(radius)
            b.setImageDrawable(circularBitmapDrawable)
        }
    }
}
