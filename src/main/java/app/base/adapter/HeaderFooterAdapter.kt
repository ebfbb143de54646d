/*
 * A RecyclerView adapter shows a list of T rows from one layout, with at most one header view
 * before them and one footer view after. When a header exists, adapter positions are one higher
 * than data indexes. getItemViewType, onBindViewHolder and the child-click handler all turn
 * positions back into data indexes. Subclasses fill rows by overriding convert. Once the adapter
 * is attached to a RecyclerView with a GridLayoutManager, a span lookup makes the header and
 * footer fill a whole row.
 */
package app.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class HeaderFooterAdapter<T>(
    private var context: Context,
    private var layoutId: Int,
    private var data: ArrayList<T>
) : RecyclerView.Adapter<ItemViewHolder>() {

    private var onClickItemListener: OnItemClickListener? = null
    private var onChildClickListener: OnItemLongClickListener? = null
    private var headerView: View? = null
    private var footerView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The three view types only need to differ from each other: getItemViewType returns one of
     * them, and onCreateViewHolder branches on it.
     */
    private var headerType = 7777
    private var normalType = 8888
    private var footerType = 9999
    /**
     * These child ids are wired only in onCreateViewHolder, so the ids and the child listener must
     * be set before holders are created. The LinkedHashSet drops duplicates and keeps insertion
     * order.
     */
    private val childClickIds = LinkedHashSet<Int>()

    /**
     * The header check comes first, so with a header, a footer and no data, position 0 is the
     * header and position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position)) headerType else if (isFooter(position)) footerType else normalType

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Header and footer holders wrap the single stored View. getItemViewType returns these
        // types only while that view is non-null, so the !! holds.
        val view: View = if (viewType == headerType) {
            headerView!!
        } else if (viewType == footerType) {
            footerView!!
        } else {
            LayoutInflater.from(context).inflate(layoutId, parent, false)
        }
        val baseViewHolder = ItemViewHolder(view, onClickItemListener, hasHeader())
        if (childClickIds.size > 0 && onChildClickListener != null) {
            for (id in childClickIds) {
                baseViewHolder.itemView.findViewById<View>(id)?.let {
                    if (!it.isClickable) it.isClickable = true
                    it.setOnClickListener { v ->
                        var position = baseViewHolder.adapterPosition
                        if (hasHeader()) {
                            position--
                        }
                        onChildClickListener?.onItemLongClick(v, position)
                    }
                }
            }
        }
        return baseViewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Example: a header, a footer and three items give five positions. Position 0 is the
        // header, positions 1 to 3 bind data indexes 0 to 2, and position 4 is the footer, which
        // is not bound.
        if (!isHeader(position) && !isFooter(position)) {
            var index=position
            if (hasHeader()) index--
            convert(holder, index)
        }
    }

    open fun convert(holder: ItemViewHolder, position: Int) {}

    override fun getItemCount(): Int = data.size + (if (hasHeader()) 1 else 0) + if (hasFooter()) 1 else 0

    /**
     * This stores the caller's list itself, so later changes made to that list show up only after
     * some notify call.
     */
    open fun setData(t: ArrayList<T>) {
        this.data = t
        notifyDataSetChanged()
    }

    fun addItem(t: T) {
        this.data.add(t)
        notifyDataSetChanged()
    }

    fun addItems(t: List<T>) {
        this.data.addAll(t)
        notifyDataSetChanged()
    }

    /**
     * Takes a data index, not an adapter position; out-of-range values are ignored.
     */
    open fun removeItem(position: Int) {
        if (position < 0 || position >= data.size) return
        data.removeAt(position)
        notifyDataSetChanged()
    }
    open fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setOnClickItemListener(onClickItemListener: OnItemClickListener) {
        this.onClickItemListener = onClickItemListener
    }

    fun setOnChildClickListener(listener: OnItemLongClickListener) {
        this.onChildClickListener = listener
    }

    fun getChildClickIds(): LinkedHashSet<Int> {
        return childClickIds
    }

    fun addChildClickViewIds(vararg viewId: Int) {
        viewId.forEach {
            childClickIds.add(it)
        }
    }

    fun hasHeader(): Boolean = headerView != null

    fun hasFooter(): Boolean = footerView != null

    private fun isHeader(position: Int): Boolean = hasHeader() && position == 0

    fun isFooter(position: Int): Boolean = hasFooter() && position == itemCount - 1

    fun getHeadView(): View = headerView!!

    fun getFooterView(): View = footerView!!

    val contextCopy: Context get() = context

    /**
     * This returns the live list, like getData and getData2. Changes made through it are not
     * reported to the RecyclerView.
     */
    fun getDataList(): ArrayList<T> = data

    fun getData(): ArrayList<T> = data

    fun getData2(): ArrayList<T> = data

    fun getContext(): Context = context

    fun getAdapterContext(): Context = context

    fun getOnClickItemListener(): OnItemClickListener? = onClickItemListener

    fun getOnChildClickListener(): OnItemLongClickListener? = onChildClickListener

    fun removeFooter() {
        if (hasFooter()) {
            footerView = null
        }
    }

    /**
     * A second header throws. The view's layout params become full width with wrap-content height,
     * the span lookup is reinstalled, and position 0 is reported as inserted.
     */
    open fun addHeaderView(headerView: View) {
        if (hasHeader()) throw IllegalStateException("hearview has already exists!")
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerView.layoutParams = params
        this.headerView = headerView
        setGridSpan()
        notifyItemInserted(0)
    }

    open fun addFooterView(footerView: View) {
        if (hasFooter()) throw IllegalStateException("footerView has already exists!")
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footerView.layoutParams = params
        this.footerView = footerView
        setGridSpan()
        // footerView is already set at this point, so itemCount - 1 is the footer's new position.
        notifyItemInserted(itemCount - 1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        try {
            // Only the first RecyclerView to attach is stored; attaching to another one later
            // keeps the first reference.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView
            }
            setGridSpan()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setGridSpan() {
        // Nothing happens until a RecyclerView has been attached. After that, the RecyclerView
        // must have a layout manager.
        val recyclerView = this.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager!!
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
            val manager: RecyclerView.LayoutManager? = layoutManager

            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

                // header and footer span the whole row
                override fun getSpanSize(position: Int): Int {
                    // Example: with spanCount 3, the header at position 0 and the footer at
                    // itemCount - 1 get 3, and each data row gets 1. isFooter reads itemCount on
                    // every call, so the lookup keeps up with data changes.
                    return if (isHeader(position) || isFooter(position)) (manager as GridLayoutManager).spanCount else 1
                }

            })

        }
    }

}
