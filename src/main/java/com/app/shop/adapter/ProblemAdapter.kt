/*
 * Binds problem-type entries into item_problem rows, showing each title and picking text and
 * background colors from isCheck.
 */
package com.app.shop.adapter

import android.content.Context
import android.graphics.Color
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.flags.ViewIds
import com.welvilin.android.commonmodule.entity.ProblemEntity
import com.welvilin.android.futurecommunity52.R

/**
 * 问题反馈：问题类型，单选
 */
class ProblemAdapter(context: Context, list: ArrayList<ProblemEntity>) :
    HeaderFooterAdapter<ProblemEntity>(context, R.layout.item_problem, list) {

    override fun convert(holder: ItemViewHolder, position: Int) {
        val item = getData()[position]
        val text = holder.findTextView(ViewIds.text)
        text.text = item.title
        // Both colors are parsed from string literals on every bind: a checked item gets #fe0349
        // on #fff1f0, an unchecked one #010a1c on #f5f5f5. The adapter only reflects isCheck, so
        // keeping a single item checked falls to whoever changes the data and then rebinds.
        text.setTextColor(if (item.isCheck) Color.parseColor("#fe0349") else Color.parseColor("#010a1c"))
        text.setBackgroundColor(if (item.isCheck) Color.parseColor("#fff1f0") else Color.parseColor("#f5f5f5"))
    }
}
