/*
 * Lists region names and shows a tick either when the entry's check flag is set or when its name
 * occurs in any of the four selected region strings. Those strings start empty and are replaced
 * through setRegion.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.adapter.HeaderFooterAdapter
import app.base.adapter.ItemViewHolder
import app.res4.LayoutRes
import app.res4.ViewIds
import com.welvilin.android.commonmodule.entity.AddressEntity

class SelectRegionAdapter(context: Context, list: ArrayList<AddressEntity>) :
    HeaderFooterAdapter<AddressEntity>(context, LayoutRes.item_select_region, list) {

    var province = ""
    var city = ""
    var area = ""
    var street = ""


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val imgTick = holder.getView(ViewIds.img_tick) as ImageView
        val textRegion = holder.getView(ViewIds.text_region) as TextView
        val addressEntity = getData()[position]
        // This branch sets the base tick state; the match test below can only turn the tick on.
        if (addressEntity.check) {
            imgTick.setVisibility(View.VISIBLE)
        } else {
            imgTick.setVisibility(View.GONE)
        }
        textRegion.text = addressEntity.name
        // Matching is substring containment, so a name "A" ticks when province is "AB", and an
        // empty name matches every string because contains("") is true.
        if ((province.contains(addressEntity.name) || city.contains(addressEntity.name)
                    || area.contains(addressEntity.name) || street.contains(addressEntity.name))
        ) {
            imgTick.visibility = View.VISIBLE
        }
    }

    /**
     * Only stores the four strings; rows already on screen show the new selection when they next
     * bind.
     */
    fun setRegion(province: String, city: String, area: String, street: String) {
        this.province = province
        this.city = city
        this.area = area
        this.street = street
    }
}
