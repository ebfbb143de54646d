/*
 * Shows reason entries as a single-choice list in a focusable popup at the bottom of the screen.
 * The init block puts a white RecyclerView with RefundReasonAdapter into a full-width PopupWindow.
 * showList swaps in a new list and records the type, and showPopup anchors the window at the
 * bottom of fatherView's window. A tap checks one entry, passes the type and entry to showReason
 * when the activity is an InitiateRefundActivity, and dismisses the popup.
 */
package com.store.shop.ui.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.RefundReasonAdapter
import app.base.adapter.OnItemClickListener
import com.welvilin.android.commonmodule.entity.ReasonEntity
import com.welvilin.shop.ui.InitiateRefundActivity

/**
 * 售后：货物状态（type 1）或退款原因（type 2）的底部单选列表
 */
class ReasonPicker(private val activity: Activity, private val fatherView: View, list: ArrayList<ReasonEntity>) {

    private val adapter = RefundReasonAdapter(activity, list)
    private val popupWindow: PopupWindow
    /**
     * Stays 0 until showList is called; the click handler sends whichever type was set last.
     */
    private var type = 0

    init {
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(Color.WHITE)
        popupWindow = PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        adapter.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val items = adapter.getData()
                for (i in items.indices) {
                    // Setting only the tapped index and clearing every other entry leaves exactly
                    // one entry checked in the adapter's current data, which is the last list
                    // given to showList.
                    items[i].check = i == position
                }
                adapter.notifyDataSetChanged()
                (activity as? InitiateRefundActivity)?.showReason(type, items[position])
                popupWindow.dismiss()
            }
        })
    }

    fun showList(type: Int, list: ArrayList<ReasonEntity>) {
        this.type = type
        adapter.setData(list)
    }

    fun showPopup() {
        popupWindow.showAtLocation(fatherView, Gravity.BOTTOM, 0, 0)
    }
}
