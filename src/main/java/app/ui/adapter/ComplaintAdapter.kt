/*
 * Binds each ComplaintEntity into an item_complaint row: time and complaint text, an optional
 * reply line, and a three-column thumbnail grid of the entity's pictures. Each bind builds a fresh
 * picture list. When that list is non-empty, it also builds a new ImageGridAdapter and
 * GridLayoutManager for the row's nested RecyclerView. Rows with no pictures hide the grid.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.res3.LayoutIds
import app.flags.ViewIds
import com.welvilin.android.commonmodule.entity.ComplaintEntity

class ComplaintAdapter(context: Context, msg: ArrayList<ComplaintEntity>) :
    HeaderFooterAdapter<ComplaintEntity>(context, LayoutIds.item_complaint, msg) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = getData()[position]
        holder.getTextView(ViewIds.tvTime).text = "${data.time}"
        holder.getTextView(ViewIds.tvConent).text = "${data.complaint}"

        // The reply line is shown with its prefix only for a non-empty reply. Otherwise it is
        // hidden, so a reused row drops an earlier reply.
        if (data.reply != null && data.reply.isNotEmpty()) {
            holder.getTextView(ViewIds.tvProReply).visibility = View.VISIBLE
            holder.getTextView(ViewIds.tvProReply).text = "物业回复: " + data.reply
        } else {
            holder.getTextView(ViewIds.tvProReply).visibility = View.GONE
        }

        val recyImg = holder.getView(ViewIds.recyImg) as RecyclerView
        // Collects pic1, pic2 and pic3 in that order, skipping null or empty ones, so the grid
        // holds 0 to 3 images. For example, if only pic1 and pic3 are set, the grid shows two
        // cells in one row.
        val img: ArrayList<String> = ArrayList()
        if (data.pic1 != null && data.pic1.isNotEmpty()) {
            img.add(data.pic1)
        }
        if (data.pic2 != null && data.pic2.isNotEmpty()) {
            img.add(data.pic2)
        }
        if (data.pic3 != null && data.pic3.isNotEmpty()) {
            img.add(data.pic3)
        }
        if (img.size == 0) {
            recyImg.visibility = View.GONE
        } else {
            recyImg.visibility = View.VISIBLE
            val thumbnailAdapter = ImageGridAdapter(contextCopy, img, false)
            val gridLayoutManager = GridLayoutManager(contextCopy, 3)
            recyImg.layoutManager = gridLayoutManager
            recyImg.adapter = thumbnailAdapter
        }

    }
}
