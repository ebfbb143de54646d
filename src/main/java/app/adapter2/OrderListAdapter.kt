/*
 * Binds order entities into rows of an order list, filling each row's product strip, summary text,
 * status label and action buttons, with a per-second group-buy countdown for orders in status 6.
 * onBindViewHolder first resets every view that only some branches set, then fills shared parts
 * and hands off to bindOrderStatus. bindOrderStatus takes one of two paths: the refund path when
 * listType is 4, or the status path, which calls bindOrderSummary. Countdown handlers are kept in
 * a position-keyed map and as a tag on their TextView. setData, removeItem and clearData stop
 * those handlers before changing the data.
 */
package app.adapter2

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.base.util.DensityUtils
import com.widget.decoration.SpaceItemDecoration
import com.welvilin.android.commonmodule.entity.OrderEntity
import com.welvilin.android.commonmodule.entity.OrderItem
import com.welvilin.android.commonmodule.widget.CustomRecyclerView
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The type argument is kept as listType; only the value 4 changes behaviour, switching rows to the
 * refund layout of texts and buttons.
 */
class OrderListAdapter(context: Context, list: ArrayList<OrderEntity>, type: Int) : HeaderFooterAdapter<OrderEntity>(context, R.layout.item_order_list, list) {
    private var listType: Int = type
    /**
     * Holds the most recent CountdownHandler started for each adapter position, so a newer bind at
     * that position can cancel the older one, and data changes can stop all of them. A
     * LinkedHashMap keeps insertion order, though nothing here depends on it.
     */
    private var countdownHandlers = LinkedHashMap<Int, CountdownHandler>()

    /**
     * These are the four buttons whose text and visibility bindOrderStatus changes per status, so
     * the same id can mean different actions. For example, button_pay may read pay, confirm
     * receipt, view logistics or invite friends, and a click handler must look at the order's
     * state to know which.
     */
    init {
        addChildClickViewIds(R.id.button_cancel_order)
        addChildClickViewIds(R.id.button_add_cart)
        addChildClickViewIds(R.id.button_pay)
        addChildClickViewIds(R.id.button_open)
    }

    /**
     * Ticks a group-buy countdown into one TextView. The no-argument Handler constructor binds it
     * to the Looper of the thread that creates it, which is the thread that runs onBindViewHolder.
     * Each message 10001 is one tick, and each tick schedules the next one a second later.
     */
    class CountdownHandler(var remainingSeconds: Int, private val textView: TextView) : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10001 -> {
                    // The count drops before the text is drawn, and the first message is sent with
                    // no delay. So with remainingSeconds 5, the text shows 4 at once, then 3, 2,
                    // 1, and then the end text about four seconds after binding.
                    remainingSeconds--
                    refreshText(remainingSeconds)
                    // A tick is rescheduled only while time is left, so the chain stops by itself
                    // once the end text is shown. Only removeCallbacksAndMessages stops it
                    // earlier.
                    if (remainingSeconds > 0) sendEmptyMessageDelayed(10001, 1000)
                }
            }
        }

        /**
         * 秒 转换
         *
         * @param time 秒
         */
        fun refreshText(time: Int) {
            // Formats a number of seconds as a countdown label. At one day or more it shows days
            // plus zero-padded hours, minutes and seconds. Under a day it shows hh:mm:ss. At zero
            // or below it shows the end text.
            var str = ""
            if (time > 0) {
                // Whole days. For 90061 seconds, day is 1 and the remainder of 3661 gives 1 hour,
                // 1 minute and 1 second, so the label reads with 1天01时01分01秒.
                val day = time / (24 * 60 * 60)
                if (day > 0) {
                    val hour = time % (24 * 60 * 60) / 3600//小时
                    val min = time % (24 * 60 * 60) % 3600 / 60//分钟
                    val second = time % (24 * 60 * 60) % 3600 % 60//秒
                    // Only hours, minutes and seconds are padded to two digits. The day count is
                    // printed as is.
                    str = "拼团倒计时 ${day}天${if (hour >= 10) "$hour" else "0$hour"}时${if (min >= 10) "$min" else "0$min"}分${if (second >= 10) "$second" else "0$second"}秒"
                } else {
                    // Here time is under 86400, so hours fit in 0 to 23. For example, 3725 seconds
                    // prints as 01:02:05.
                    val hour = time / 3600//小时
                    val min = time % 3600 / 60//分钟
                    val second = time % 3600 % 60//秒
                    str = "拼团倒计时 ${if (hour >= 10) "$hour" else "0$hour"}:${if (min >= 10) "$min" else "0$min"}:${if (second >= 10) "$second" else "0$second"}"
                }
            } else {
                // This also covers a negative count, not just zero.
                str = "拼团结束"
            }
            textView.text = str
        }
    }

    /**
     * Fully rewrites a recycled row. Any view that a later branch may change is first reset here,
     * so that no state from the previous order bound to this holder stays visible.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reads the order at the adapter position as given, so it relies on that position matching
        // an index in getData().
        val orderEntity = getData()[position]

        val recyclerview = holder.findView(R.id.recyclerview) as CustomRecyclerView
        holder.findTextView(R.id.text_create_time).text = orderEntity.createTime
        var pics = ArrayList<String>()
        var num = 0
        // With several items, the single-item name and quantity lines are hidden and only the
        // picture strip describes the order. The else branch reads orderItemList[0], so it needs
        // at least one item.
        if (orderEntity.orderItemList.size > 1) {
            holder.findView(R.id.text_name).visibility = View.GONE
            holder.findView(R.id.text_num).visibility = View.GONE
        } else {
            holder.findView(R.id.text_name).visibility = View.VISIBLE
            holder.findView(R.id.text_num).visibility = View.VISIBLE
            holder.findTextView(R.id.text_name).text = orderEntity.orderItemList[0].productName
            holder.findTextView(R.id.text_num).text = String.format(getContext().getString(R.string.order_product_num), orderEntity.orderItemList[0].productQuantity)

            if (orderEntity.orderType == 3) {//话费充值
                // For a type 3 order, the amount is appended without a decimal part when it is
                // whole. For example, 50.0 shows as 50 and 49.5 stays 49.5. Both texts set on the
                // lines above are overwritten here.
                holder.findTextView(R.id.text_name).text = "${orderEntity.orderItemList[0].productName}${if(orderEntity.totalAmount-orderEntity.totalAmount.toInt()>0)orderEntity.totalAmount else orderEntity.totalAmount.toInt()}元"
                holder.findTextView(R.id.text_num).text = String.format(getContext().getString(R.string.order_recharge_num), orderEntity.receiverPhone)
            }
        }
        // num totals the quantities of all items, not the number of items. It is passed to
        // bindOrderStatus for the count shown in the summary and refund texts. Pictures are
        // collected in item order.
        orderEntity.orderItemList.forEach {
            num += it.productQuantity
            pics.add(it.productPic)
        }
        val margin = DensityUtils.dpToPx(getContext(), 4F)
        // Holders are recycled, so without this check a new spacing decoration would be added on
        // every bind and the gaps would grow.
        if (recyclerview.getItemDecorationCount() <= 0) {
            recyclerview.addItemDecoration(SpaceItemDecoration(margin)) //设置间隔
        }
        // A new layout manager and a new picture adapter are attached on each bind, so pictures
        // from the previously bound order cannot remain.
        recyclerview.layoutManager = LinearLayoutManager(getContext(),//设置布局Manager
            LinearLayoutManager.HORIZONTAL, false)
        val mAdapter = OrderProductImageAdapter(getContext(), ArrayList())
        recyclerview.adapter = mAdapter
        mAdapter.addItems(pics)

        // INVISIBLE rather than GONE keeps the summary's space in the refund layout while hiding
        // it.
        holder.findTextView(R.id.text_order_num_or_price).visibility = if (listType == 4) View.INVISIBLE else View.VISIBLE
        // The refund reason, the fourth button and the countdown text are set only by some status
        // branches, so they are cleared here for every row.
        holder.findTextView(R.id.text_refund_reason).text = ""
        holder.findTextView(R.id.button_open).text = ""
        holder.findTextView(R.id.button_open).visibility = View.GONE
        (holder.findTextView(R.id.text_group_end_time).getTag(R.id.text_group_end_time) as? CountdownHandler)?.removeCallbacksAndMessages(null)
        holder.findTextView(R.id.text_group_end_time).text = ""
        holder.findTextView(R.id.text_group_end_time).visibility = View.GONE
        holder.findView(R.id.view_line).visibility = View.VISIBLE


        // The small tag before the order shows the mobile top-up label for type 3 and the
        // group-buy label for type 2. For all other types it is hidden.
        if(orderEntity.orderType==3){//话费充值
            holder.findTextView(R.id.text_group).visibility=View.VISIBLE
            holder.findTextView(R.id.text_group).text = "话费充值"
            holder.findTextView(R.id.text_group).setBackgroundResource(R.drawable.shape_2_02aab0)
        }else{
            holder.findTextView(R.id.text_group).visibility = if (orderEntity.orderType== 2) View.VISIBLE else View.GONE //是否显示拼团标签
            holder.findTextView(R.id.text_group).text = "拼团"
            holder.findTextView(R.id.text_group).setBackgroundResource(R.drawable.shape_2_fe0349)
        }

        // Sets the pay button's default gray style. Only statuses 0, 2 and 6 switch it to the red
        // style, so all other statuses keep this one.
        holder.findTextView(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
        holder.findTextView(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
        //订单状态
        bindOrderStatus(orderEntity, holder, position, num)
        //商品列表点击跳转商品详情
        recyclerview.setOnClick(object : CustomRecyclerView.OnClickListener {
            override fun onClick(view: View) {
                // Taps on the picture strip are reported as an item click for the position
                // captured at bind time.
                getOnClickItemListener()?.onItemClick(view, position)
            }
        })
    }

    /**
     * 订单状态
     * @param orderEntity OrderEntity 订单
     * @param holder ItemViewHolder
     * @param position Int
     * @param num Int
     */
    fun bindOrderStatus(orderEntity: OrderEntity, holder: ItemViewHolder, position: Int, num: Int) {
        // Sets the status text and the buttons. With listType 4, it uses returnState and builds
        // the amount and quantity line itself. Otherwise it uses status, and orderType 3 hides the
        // buttons first so each status branch shows only what it needs.
        if (listType == 4) {//退款订单状态
            holder.findTextView(R.id.text_order_status).text = "退款"
            holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
            holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
            holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
            holder.findTextView(R.id.button_add_cart).text = "查看详情"
            holder.findTextView(R.id.button_add_cart).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
            holder.findTextView(R.id.button_add_cart).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
            holder.findTextView(R.id.button_pay).visibility = View.GONE
            // Only the first item's price is shown, next to the total quantity num.
            var t0 = String.format("金额 ¥%s 数量 %s", orderEntity.orderItemList[0].productPrice, num)
            var t = SpannableStringBuilder(t0)
            // Colours the price part red. The end is counted back from the end of the text by the
            // digits of num plus 3 for "数量 ". For "金额 ¥12.5 数量 3" (length 13), this colours
            // indices 2 to 8, the price with its surrounding spaces. The next span colours the
            // final digit of the count.
            t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)), 2, t0.length - num.toString().length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)), t0.length - num.toString().length, t0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.findTextView(R.id.text_num).text = t

            // returnState values 0 to 5 each set the status and reason. Any other value leaves the
            // status as the generic refund text set above and the reason empty.
            when (orderEntity.returnState) {
                0 -> {
                    holder.findTextView(R.id.text_order_status).text = "审核中"
                    holder.findTextView(R.id.text_refund_reason).text = "审核中"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_333333))
                }
                1 -> {
                    holder.findTextView(R.id.text_order_status).text = "退款中"
                    holder.findTextView(R.id.text_refund_reason).text = "退款中"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                }
                2 -> {
                    holder.findTextView(R.id.text_order_status).text = "退款成功"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    var t0 = String.format("退款成功  退款金额  ¥%s", orderEntity.returnAmount)
                    var t = SpannableStringBuilder(t0)
                    // In this text, indices 4 to 9 are the two spaces and the refund amount label.
                    // Those are turned gray, while the leading status and the ¥ amount keep the
                    // red colour set just above.
                    t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_010a1c_40)), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.findTextView(R.id.text_refund_reason).text = t
                }
                3 -> {
                    holder.findTextView(R.id.text_order_status).text = "退款失败"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    var t0 = "退款失败  退款关闭"
                    var t = SpannableStringBuilder(t0)
                    // From index 4 on, the spaces and the closed label turn gray, leaving the
                    // first four characters red.
                    t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_010a1c_40)), 4, t.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.findTextView(R.id.text_refund_reason).text = t
                }
                4 -> {
                    holder.findTextView(R.id.text_order_status).text = "退款失败"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    holder.findTextView(R.id.text_refund_reason).text = "退款失败"
                }
                5 -> {
                    holder.findTextView(R.id.text_order_status).text = "取消退款"
                    holder.findTextView(R.id.text_refund_reason).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    var t0 = "取消退款  退款关闭"
                    var t = SpannableStringBuilder(t0)
                    t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_010a1c_40)), 4, t.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.findTextView(R.id.text_refund_reason).text = t
                }
            }
        } else {//订单状态
            // The summary is written before the status branch, so every non-refund row shows the
            // count and the paid amount whatever its status.
            bindOrderSummary(num, orderEntity, holder)
            // For a top-up order, the three buttons and the divider start hidden. Only status 0
            // shows some of them again: the pay button and the divider.
            if (orderEntity.orderType==3) {//是否是话费充值 处理按钮显示
                holder.findTextView(R.id.button_pay).visibility=View.GONE
                holder.findTextView(R.id.button_cancel_order).visibility=View.GONE
                holder.findTextView(R.id.button_add_cart).visibility = View.GONE
                holder.findView(R.id.view_line).visibility = View.GONE
            }
            // The status value picks the label and the buttons. An unmatched value, or status 8 on
            // an order that is not a top-up, sets nothing here and leaves the label as the holder
            // last had it.
            when (orderEntity.status) {
                0 -> {//待付款
                    holder.findTextView(R.id.text_order_status).text = "等待支付"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    holder.findTextView(R.id.button_pay).visibility = View.VISIBLE //右下角按钮
                    holder.findTextView(R.id.button_pay).text = "立即支付"
                    holder.findTextView(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    holder.findTextView(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)

                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_cancel_order).text = "取消订单"
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                    }else{
                        holder.findView(R.id.view_line).visibility = View.VISIBLE
                        // INVISIBLE keeps the cancel button's space, so the pay button stays in
                        // its usual place at the right.
                        holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
                    }
                }
                1 -> {//待发货
                    holder.findTextView(R.id.text_order_status).text = "待发货"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c))

                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.VISIBLE //左下角按钮
                        holder.findTextView(R.id.button_cancel_order).text = "申请开票"
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                        holder.findTextView(R.id.button_pay).visibility = View.GONE
                    }else{
                        // For a top-up order, status 1 is shown as recharging, not as awaiting
                        // shipment.
                        holder.findTextView(R.id.text_order_status).text = "充值中"
                    }
                }
                2 -> {//待收货
                    holder.findTextView(R.id.text_order_status).text = "已发货"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c))

                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_cancel_order).text = "加购物车"
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "查看物流"
                        // Status 2 is the only status that shows the fourth button, whose text
                        // onBindViewHolder cleared.
                        holder.findTextView(R.id.button_open).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_open).text = "申请开票"
                        holder.findTextView(R.id.button_pay).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_pay).text = "确认收货"
                        holder.findTextView(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                        holder.findTextView(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)
                    }
                }
                3 -> {//已完成
                    holder.findTextView(R.id.text_order_status).text = "交易成功"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c))
                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_cancel_order).text = "申请开票"
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                        // The button is shown but keeps the gray style set in onBindViewHolder,
                        // unlike the red confirm and pay actions.
                        holder.findTextView(R.id.button_pay).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_pay).text = "查看物流"
                    }

                }
                4 -> {//已关闭
                    holder.findTextView(R.id.text_order_status).text = "已关闭"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                        holder.findTextView(R.id.button_pay).visibility = View.GONE
                    }
                }
                5 -> {//已取消
                    holder.findTextView(R.id.text_order_status).text = "已取消"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                        holder.findTextView(R.id.button_pay).visibility = View.GONE
                    }
                }
                // Group-buy pending. This branch does not check orderType, and it is the only one
                // that starts a countdown.
                6 -> {//待成团
                    holder.findTextView(R.id.text_order_status).text = "待成团"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
                    // GONE rather than INVISIBLE here, so the invite button alone takes the button
                    // row.
                    holder.findTextView(R.id.button_add_cart).visibility = View.GONE
                    holder.findTextView(R.id.button_pay).visibility = View.VISIBLE
                    holder.findTextView(R.id.button_pay).text = "邀请好友参团"
                    holder.findTextView(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349))
                    holder.findTextView(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)

                    holder.findTextView(R.id.text_group_end_time).visibility = View.VISIBLE
                    if (orderEntity.timeRemain > 0) { //倒计时
                        // A new handler is made for each bind, starting from the order's
                        // timeRemain. The time counted down on an earlier bind is not carried
                        // over.
                        val handler = CountdownHandler(orderEntity.timeRemain, holder.findTextView(R.id.text_group_end_time))
                        // The tag lets the next bind of this TextView find and stop this handler,
                        // whatever position it then shows.
                        holder.findTextView(R.id.text_group_end_time).setTag(R.id.text_group_end_time, handler)
                        // Both branches store the new handler. The else branch first stops any
                        // older handler recorded for this position, so two countdowns never run
                        // for the same row.
                        if (countdownHandlers[position] == null) {
                            countdownHandlers[position] = handler
                        } else {
                            countdownHandlers[position]?.removeCallbacksAndMessages(null)
                            countdownHandlers[position] = handler
                        }
                        // Sent with no delay, so the first tick runs soon after the bind and shows
                        // timeRemain minus one.
                        handler.sendEmptyMessage(10001)
                    } else {
                        // When no time is left, no handler is made and the end text is shown
                        // directly.
                        holder.findTextView(R.id.text_group_end_time).text = "拼团结束"
                    }
                }
                7 -> {//已取消
                    holder.findTextView(R.id.text_order_status).text = "已取消"
                    holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
                    if(orderEntity.orderType!=3){//是否是话费充值
                        holder.findTextView(R.id.button_cancel_order).visibility = View.INVISIBLE
                        holder.findTextView(R.id.button_add_cart).visibility = View.VISIBLE
                        holder.findTextView(R.id.button_add_cart).text = "加购物车"
                        holder.findTextView(R.id.button_pay).visibility = View.GONE
                    }else{//话费充值
                        // Status 7 on a top-up order means the recharge succeeded, not that it was
                        // cancelled.
                        holder.findTextView(R.id.text_order_status).text = "充值成功"
                    }
                }
                8 -> {
                    if(orderEntity.orderType==3){//话费充值
                        holder.findTextView(R.id.text_order_status).text = "充值失败"
                        holder.findTextView(R.id.text_order_status).setTextColor(getContext().resources.getColor(R.color.font_010a1c_40))
                    }
                }
            }
        }

    }

    /**
     * 订单总结处理
     * @param num Int
     * @param orderEntity OrderEntity
     * @param holder ItemViewHolder 订单列表holder
     */
    fun bindOrderSummary(num: Int, orderEntity: OrderEntity, holder: ItemViewHolder) {
        // With listType 4 the refund amount is printed, otherwise the paid amount.
        val t0 = String.format("共%s件，实付款：¥%s", num, if (listType == 4) orderEntity.returnAmount else orderEntity.payAmount)
        val t = SpannableStringBuilder(t0)
        // The span start counts back from the end by the length of payAmount's text plus one for
        // the ¥ sign. For "共3件，实付款：¥25.5" (length 13), it starts at index 8, so "¥25.5" turns red.
        t.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)), t0.length - orderEntity.payAmount.toString().length - 1, t0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range is set to 16 dp, since the true flag makes the size density-independent.
        t.setSpan(AbsoluteSizeSpan(16, true), t0.length - orderEntity.payAmount.toString().length - 1, t0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.findTextView(R.id.text_order_num_or_price).text = t
    }


    /**
     * 赋值数据，重置列表
     */
    override fun setData(t: ArrayList<OrderEntity>) {
        // Cancels every pending tick before the data is replaced. Otherwise, handlers for the old
        // list would keep writing into TextViews that now show other orders.
        countdownHandlers.values.map { it.removeCallbacksAndMessages(null) }
        countdownHandlers.clear()
        super.setData(t)
    }

    /**
     * 删除指定位置上的数据
     *
     * @param position 位置
     */
    override fun removeItem(position: Int) {
        // Stops and forgets only the countdown stored under this position before the item is
        // removed.
        countdownHandlers[position]?.removeCallbacksAndMessages(null)
        countdownHandlers.remove(position)
        super.removeItem(position)
    }

    /**
     * Same cleanup as setData: every countdown is stopped and the map emptied before the data is
     * cleared.
     */
    override fun clearData() {
        countdownHandlers.values.map { it.removeCallbacksAndMessages(null) }
        countdownHandlers.clear()
        super.clearData()
    }
}
