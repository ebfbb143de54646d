/*
 * Binds each ComMsgEntity into a row that shows a tag label above a nested vertical RecyclerView,
 * which lists that entry's inner list through a ComAdapter. A click inside a nested list goes to
 * one optional ItemClickListener as a pair: the outer row position and the child position.
 */
package app.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.base.adapter.OnItemClickListener
import app.res2.LayoutIds
import app.res2.ViewIds

import com.welvilin.android.commonmodule.entity.ComMsgEntity

import java.util.ArrayList

class ComMsgListAdapter(context: Context, msg: ArrayList<ComMsgEntity>) :
        HeaderFooterAdapter<ComMsgEntity>(context, LayoutIds.item_tag, msg) {

    private var clickListener: ItemClickListener? = null

    /**
     * Creates a new LinearLayoutManager and ComAdapter on every bind, so a recycled row never
     * keeps the previous entry's inner list or click handler.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.findTextView(ViewIds.tvTag).text = getData2()[position].string
        val recyclerView = holder.findView(ViewIds.recyComMsg) as RecyclerView
        val linM = LinearLayoutManager(contextCopy, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linM
        val adapter = ComAdapter(contextCopy, getData2()[position].list)
        recyclerView.adapter = adapter
        adapter.setOnClickItemListener(object : OnItemClickListener{
            override fun onItemClick(view: View, p: Int) {
                // Sends the row position captured when the row was bound; nothing happens when
                // setClickListener was never called.
                clickListener?.onItemClick(position, p)
            }
        })
    }

    fun setClickListener(comClickListener: ItemClickListener) {
        this.clickListener = comClickListener
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, childPosition: Int)
    }

}
