/*
 * Binds each address entry into a row built around a LeftSlideView, with a content view and a
 * delete menu inflated on every bind. Address fields are joined with spaces into display text, and
 * the default flag and tag choose which badges show and their colours. Taps are forwarded with the
 * bound position to listeners held by the base adapter: the content row goes to the item listener,
 * and the edit icon and delete button go to the child listener. Each bind passes the RecyclerView
 * held at that moment, which is null if setRecyclerView2 has not been called yet.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.base.util.ServiceActions
import app.module.mall.ColorRes
import app.res4.LayoutRes
import app.res4.ViewIds
import com.welvilin.android.commonmodule.entity.AddressEntity
import com.welvilin.android.commonmodule.widget.LeftSlideView

class AddressAdapter(context: Context, list: ArrayList<AddressEntity>) :
    HeaderFooterAdapter<AddressEntity>(context, LayoutRes.item_address_left_slip, list) {

    /**
     * Set whenever a row's slide view reports that it opened; closing does not clear it, so it
     * keeps the last row that was opened.
     */
    private var slideView: LeftSlideView? = null

    private var recyclerView2: RecyclerView? = null


    fun setRecyclerView2(recyclerView: RecyclerView?) {
        recyclerView2 = recyclerView
    }


    override fun onBindViewHolder(holder: ItemViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        val leftSlideView = holder.getView(ViewIds.leftSlideView) as LeftSlideView
        val inflater = LayoutInflater.from(contextCopy)
        // Content and menu are inflated with no parent on each bind and only attached to the slide
        // view afterwards, so each bind works with new view objects.
        val content = inflater.inflate(LayoutRes.content_address, null)
        val menu = inflater.inflate(LayoutRes.menu_address_delete, null)
        leftSlideView.addContentView(content)
        leftSlideView.addMenuView(menu)
        leftSlideView.setRecyclerView(recyclerView2)
        leftSlideView.setStatusChangeLister(object : LeftSlideView.OnStatusChangeListener {
            override fun onStatusChange(open: Boolean) {
                if (open) {
                    slideView = leftSlideView
                }
            }
        })
        leftSlideView.initView()
        val entity = getData()[i]
        // With province A, city B, area C and street D this gives "A B C D"; a null field would
        // appear as the text null.
        val address =
            entity.province + " " + entity.city + " " + entity.area + " " + entity.street
        content.findViewById<TextView>(ViewIds.text_detailed_address).setText(address)
        content.findViewById<TextView>(ViewIds.text_address_desc).setText(entity.detailAddress)
        val addressName = entity.name + " " + entity.phone
        content.findViewById<TextView>(ViewIds.text_address_name).setText(addressName)
        content.findViewById<TextView>(ViewIds.text_tags).text = entity.tag
        // Only a defaultStatus of exactly 1 shows the rounded default badge; any other value hides
        // it.
        if (1 == entity.defaultStatus) {
            content.findViewById<TextView>(ViewIds.text_default).setVisibility(View.VISIBLE)
            content.findViewById<TextView>(ViewIds.text_default)
                .setBackground(ServiceActions.createRoundedDrawable(2, ColorRes.font_fe0349))
        } else {
            content.findViewById<TextView>(ViewIds.text_default).setVisibility(View.GONE)
        }
        // A null tag skips this block, so text_tags keeps whatever visibility the recycled row
        // last had.
        if (entity.tag != null) {
            // Each of the three listed tag strings gets its own text and background colour pair;
            // any other tag text hides the label.
            when (entity.tag) {
                "家" -> {
                    content.findViewById<TextView>(ViewIds.text_tags).setVisibility(View.VISIBLE)
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setTextColor(contextCopy.getResources().getColor(ColorRes.font_f64f59))
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setBackground(ServiceActions.createRoundedDrawable(2, ColorRes.font_fff1f0))
                }
                "学校" -> {
                    content.findViewById<TextView>(ViewIds.text_tags).setVisibility(View.VISIBLE)
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setTextColor(contextCopy.getResources().getColor(ColorRes.font_dd521e))
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setBackground(ServiceActions.createRoundedDrawable(2, ColorRes.font_feffe6))
                }
                "公司" -> {
                    content.findViewById<TextView>(ViewIds.text_tags).setVisibility(View.VISIBLE)
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setTextColor(contextCopy.getResources().getColor(ColorRes.font_02aab0))
                    content.findViewById<TextView>(ViewIds.text_tags)
                        .setBackground(ServiceActions.createRoundedDrawable(2, ColorRes.font_e6fffb))
                }
                else -> {
                    content.findViewById<TextView>(ViewIds.text_tags).setVisibility(View.GONE)
                }
            }
        }
        content.setOnClickListener { //平移后内容item的点击事件
            // The position i is captured when the row binds, so the callback receives that value
            // and not a position looked up at tap time.
            getOnClickItemListener()?.onItemClick(it, i)
        }
        content.findViewById<ImageView>(ViewIds.img_update).setOnClickListener {
            // The edit icon and the delete button both call onItemLongClick with the same
            // position, so only the view passed in tells the two taps apart.
            getOnChildClickListener()?.onItemLongClick(it, i)
        }
        menu.findViewById<TextView>(ViewIds.text_delete).setOnClickListener {
            getOnChildClickListener()?.onItemLongClick(it, i)
        }
    }
}
