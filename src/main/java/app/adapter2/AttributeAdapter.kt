/*
 * Shows one row per attribute group in trees, each with a title and a wrapping inner list of that
 * group's values, and tracks one chosen value per row. setSkuList clears every isClick flag in all
 * rows and then marks the values that match a SKU map. addToHeave swaps in new rows and clears the
 * selection. A tap inside a row moves that row's mark and passes the whole row-to-value map to the
 * registered listener. The isClick flags on the entries of each tree.v and the selected map are
 * kept in step along these paths.
 */
package app.adapter2

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.OnItemClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.internal.LinkedTreeMap
import com.welvilin.android.commonmodule.entity.Tree
import com.welvilin.android.commonmodule.entity.V

/**
 * 商品规格：每行一个属性（颜色、尺码…），行内是可选的值；每行选一个
 */
class AttributeAdapter(private val activity: Activity, private var trees: ArrayList<Tree>) :
    RecyclerView.Adapter<AttributeAdapter.AttributeHolder>() {

    /** 行号 -> 选中的值 */
    private val selected = LinkedHashMap<Int, V>()
    /**
     * Null until setOnAttributeSelectedListener is called; until then, taps still change the
     * selection but nothing is reported.
     */
    private var listener: OnAttributeSelectedListener? = null

    /**
     * Called after every accepted tap, with the row index as key and the chosen value for that
     * row.
     */
    interface OnAttributeSelectedListener {
        fun onSelected(selectedList: LinkedHashMap<Int, V>)
    }

    /**
     * Holds views that onCreateViewHolder builds in code; no XML layout is inflated for a row.
     */
    class AttributeHolder(val root: LinearLayout, val title: TextView, val values: RecyclerView) : RecyclerView.ViewHolder(root)

    fun setOnAttributeSelectedListener(listener: OnAttributeSelectedListener) {
        this.listener = listener
    }

    /** 预选与 [clickSku] 对应的值（无则清空选择） */
    fun setSkuList(list: ArrayList<LinkedTreeMap<String, Any>>, clickSku: LinkedTreeMap<String, Any>?) {
        // The selection is rebuilt from scratch on each call, so picks from an earlier SKU do not
        // carry over.
        selected.clear()
        for ((row, tree) in trees.withIndex()) {
            for (value in tree.v) {
                value.isClick = false
            }
        }
        if (clickSku != null) {
            for ((row, tree) in trees.withIndex()) {
                // The SKU map holds each attribute under the tree's k_s key, and the value is
                // parsed as a Double before truncating to Int, so an entry read back as 3.0 gives
                // "3.0", then 3.0, then 3, and matches id 3; a missing or non-numeric entry skips
                // the row.
                val id = clickSku[tree.k_s]?.toString()?.toDoubleOrNull()?.toInt() ?: continue
                // Only the first value with that id is marked; if none matches, the row stays
                // unselected.
                tree.v.firstOrNull { it.id == id }?.let {
                    it.isClick = true
                    selected[row] = it
                }
            }
        }
        // Redraws every row, so each row binds a fresh inner adapter that shows the new flags.
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows and clears all flags and the selection; no SKU is passed, so nothing is
     * preselected.
     */
    fun addToHeave(list: ArrayList<Tree>) {
        trees = list
        setSkuList(ArrayList(), null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeHolder {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 12dp in pixels, e.g. 36px side padding and 18px top and bottom padding at density 3.0.
        val padding = (activity.resources.displayMetrics.density * 12).toInt()
        root.setPadding(padding, padding / 2, padding, padding / 2)
        val title = TextView(activity)
        title.textSize = 14f
        val values = RecyclerView(activity)
        // The flex layout lets value chips wrap onto further lines instead of scrolling sideways.
        values.layoutManager = FlexboxLayoutManager(activity)
        root.addView(title)
        root.addView(values, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return AttributeHolder(root, title, values)
    }

    override fun onBindViewHolder(holder: AttributeHolder, position: Int) {
        val tree = trees[position]
        holder.title.text = tree.key
        // The click index refers to this copy, and the copy holds the same objects as tree.v, so
        // flag changes reach the tree's own entries.
        val values = ArrayList(tree.v)
        val adapter = SkuTextAdapter(activity, values)
        adapter.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: android.view.View, index: Int) {
                val value = values[index]
                // Values with stock of zero or below ignore taps, and the row's previous pick
                // stays.
                if (value.stock <= 0) {
                    return
                }
                // Clears the flags in this row only, so one value per row stays marked.
                for (v in tree.v) {
                    v.isClick = false
                }
                value.isClick = true
                // position is captured when the row is bound and is the key the listener sees for
                // this row.
                selected[position] = value
                adapter.notifyDataSetChanged()
                // The listener gets the live map rather than a copy, so later taps change what it
                // holds.
                listener?.onSelected(selected)
            }
        })
        holder.values.adapter = adapter
    }

    override fun getItemCount(): Int = trees.size
}
