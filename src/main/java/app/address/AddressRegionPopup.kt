/*
 * Drives a popup where the user picks a region one level at a time, from province down to street,
 * and hands the codes and names back to the address form. The level field is the depth whose list
 * is shown, and selected holds one code per depth already picked. A list click records the code
 * and writes its name into that depth's tab, then either asks RegionPresenter for the next level
 * or submits. Tapping an earlier tab truncates selected and reloads that level. The presenter
 * answers through showAddresses, and restoreRegion rebuilds the same state from a saved
 * comma-separated code.
 */
package app.address

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.SelectRegionAdapter
import app.base.adapter.OnItemClickListener
import app.contract.AddressListView
import app.popup.BasePopup
import app.presenter2.RegionPresenter
import app.res4.LayoutRes
import app.res4.ViewIds
import com.welvilin.android.commonmodule.entity.AddressEntity
import com.welvilin.shop.ui.AddressAddOrUpdateActivity

class AddressRegionPopup(context: AppCompatActivity, fatherView: View) : BasePopup(context, fatherView), AddressListView {

    private var presenter: RegionPresenter? = null
    internal var adapter: SelectRegionAdapter? = null
    /**
     * Index i holds the code picked at depth i+1, so the size is how many levels are fixed; the
     * tab handlers cut the entries deeper than the level they reopen.
     */
    internal var selected = mutableListOf<String?>() // 选中的地区代码
    /**
     * A value of 1 means provinces are listed and 4 means streets; it stays in step with selected,
     * so selected[level - 1] is the slot that a list click writes.
     */
    internal var level = 1 // 当前查询层次

    init {
        initView()
    }

    fun getContext(): Context {
        // Throws when the popup has no activity, because the !! covers the whole safe-call chain.
        return activity?.baseContext!!
    }

    override fun hideLoading() {
    }

    override fun getLayoutId(): Int {
        return LayoutRes.popup_address_region
    }

    override fun initView() {
        super.initView()

        // The presenter is created once and kept, so a repeated initView call reuses the same
        // instance.
        if (presenter == null) {
            presenter = RegionPresenter(this)
        }
        val addressPopup = popupWindow.contentView


        addressPopup.findViewById<RecyclerView>(ViewIds.recyclerview).layoutManager =
                LinearLayoutManager(getContext())

        // The adapter starts empty and is filled only when the presenter answers. It must be
        // assigned before setupListeners, which attaches the click listener through adapter?. and
        // would skip it if the adapter were still null.
        adapter = SelectRegionAdapter(getContext(), ArrayList())
        addressPopup.findViewById<RecyclerView>(ViewIds.recyclerview).adapter = adapter


        setupListeners()
    }

    fun setupListeners() {
        val addressPopup = popupWindow.contentView

        adapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Marks only the clicked entry as checked and clears the flag on every other
                // entry, so one row per list stays highlighted.
                for (i in 0 until adapter?.getData()!!.size) {
                    val data = adapter?.getData()!![i]
                    (data as AddressEntity).check = i == position
                    if (i == position) {
                        // Appends on the first pick at this depth and overwrites when the user
                        // returns to a depth already filled. For example, at level 2 [P] becomes
                        // [P, C], and a later city click with [P, C] replaces C.
                        if (selected.size < level) {
                            selected.add(data.code)
                        } else {
                            selected[level - 1] = data.code
                        }
                        // Runs before level is advanced, so the name lands in the tab of the depth
                        // just picked.
                        showRegionName(data.name)
                    }
                }
                adapter?.notifyDataSetChanged()
                // Macau ends after the second level and Hong Kong after the third, so the popup
                // submits there instead of loading another list; the check reads the province tab
                // text, not a code.
                if ((level == 2 && addressPopup.findViewById<TextView>(ViewIds.text_province)?.text.toString() == "澳门") ||
                        (level == 3 && addressPopup.findViewById<TextView>(ViewIds.text_province)?.text.toString() == "香港")) {
                    submitAddress(addressPopup)
                } else {
                    // A pick at levels 1 to 3 loads the children of that code and moves one depth
                    // down, while a pick at level 4, the street, completes the address.
                    if (level < 4) {
                        loadRegion(selected[level - 1])
                        level++
                    } else {
                        submitAddress(addressPopup)
                    }
                }

            }

        })

        addressPopup.findViewById<ImageView>(ViewIds.img_back).setOnClickListener {
            dismiss()
        }
        addressPopup.findViewById<TextView>(ViewIds.text_province).setOnClickListener {
            // Returns to the province list: every code is cleared, and showRegionName at level 1
            // blanks and hides the lower tabs.
            if (level != 1) {
                selected.clear()
                loadRegion(null)
                level = 1
                showRegionName(null)
            }
        }
        addressPopup.findViewById<TextView>(ViewIds.text_city).setOnClickListener {
            // Acts only once a city was picked, that is with two or more codes; it keeps the
            // province code, relists that province's cities and clears the city tab.
            if (selected.size > 1) {
                selected = selected.subList(0, 1)
                loadRegion(selected[0])
                level = 2
                showRegionName(null)
            }
        }
        addressPopup.findViewById<TextView>(ViewIds.text_area).setOnClickListener {
            // Keeps the province and city codes and relists the areas under that city.
            if (selected.size > 2) {
                selected = selected.subList(0, 2)
                loadRegion(selected[1])
                level = 3
                showRegionName(null)
            }
        }
        addressPopup.findViewById<TextView>(ViewIds.text_street).setOnClickListener {
            // Drops only the street code and relists the streets under the area, since level 4 is
            // the deepest and nothing lies below it.
            if (selected.size > 3) {
                selected.removeAt(3)
                loadRegion(selected[2])
                level = 4
                showRegionName(null)
            }
        }
    }

    internal fun submitAddress(addressPopup: View) {
        // Works only when the popup is hosted by AddressAddOrUpdateActivity; any other activity
        // fails this cast.
        val address = activity as AddressAddOrUpdateActivity
        // 拼接地区码
        var regionCode = ""
        // Joins the codes with commas, then drops the trailing comma, so [11, 1101, 110101]
        // becomes "11,1101,110101".
        for (code in selected) {
            regionCode += "$code,"
        }
        regionCode = regionCode.substring(0, regionCode.length - 1)

        // Tabs hidden during the walk hold empty text, so a shorter chain such as Macau reports
        // empty area and street names.
        val province = addressPopup.findViewById<TextView>(ViewIds.text_province).text.toString()
        val city = addressPopup.findViewById<TextView>(ViewIds.text_city).text.toString()
        val area = addressPopup.findViewById<TextView>(ViewIds.text_area).text.toString()
        val street = addressPopup.findViewById<TextView>(ViewIds.text_street).text.toString()
        address.setRegion(regionCode, province, city, area, street)
        dismiss()
    }

    /// 显示地区名称
    internal fun showRegionName(name: String?) {
        val addressPopup = popupWindow.contentView!!
        // Each case writes name into the tab for the current depth and blanks and hides every
        // deeper tab. The next tab is shown only when name is non-empty, so clearing a level with
        // null leaves no empty tab to tap.
        when (level) {
            1 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_province).text = name
                addressPopup.findViewById<TextView>(ViewIds.text_city).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_city).visibility = if (name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_area).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_area).visibility = View.INVISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_street).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_street).visibility = View.INVISIBLE
            }
            2 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_city).text = name
                addressPopup.findViewById<TextView>(ViewIds.text_city).visibility = View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_area).text = ""
                // Macau has no third level, so the area tab stays hidden after its city is picked.
                addressPopup.findViewById<TextView>(ViewIds.text_area).visibility =
                        if (addressPopup.findViewById<TextView>(ViewIds.text_province).text.toString() != "澳门")
                            if (name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                        else
                            View.INVISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_street).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_street).visibility = View.INVISIBLE
            }
            3 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_area).text = name
                addressPopup.findViewById<TextView>(ViewIds.text_area).visibility = View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_street).text = ""
                // Hong Kong stops at the third level, so the street tab stays hidden.
                addressPopup.findViewById<TextView>(ViewIds.text_street).visibility =
                        if (addressPopup.findViewById<TextView>(ViewIds.text_province).text.toString() != "香港")
                            if (name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                        else
                            View.INVISIBLE

            }
            4 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_street).text = name
                addressPopup.findViewById<TextView>(ViewIds.text_street).visibility = View.VISIBLE
            }
        }
    }

    /// 查询地区（第一层为空时，查询所有省份，否则查询下一级）
    fun loadRegion(addressCode: String?) {
        // A null or empty code means the top of the tree, so provinces are listed; any other code
        // lists that region's children.
        if (addressCode.isNullOrEmpty()) {
            presenter?.loadProvinces()
        } else {
            presenter?.loadChildRegions(addressCode)
        }
    }

    /// AddressListView协议
    override fun showAddresses(list: ArrayList<AddressEntity>) {
        // Replaces the whole list instead of appending to it. It then smooth-scrolls to position 0
        // with SNAP_TO_START, so the first row lines up with the top edge even after a deeper list
        // had been scrolled.
        adapter?.getData()?.clear()
        adapter?.addItems(list)
        val linearSmoothScroller = object : LinearSmoothScroller(activity!!) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        linearSmoothScroller.targetPosition = 0
        val addressPopup = popupWindow.contentView
        addressPopup.findViewById<RecyclerView>(ViewIds.recyclerview).layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Handled the same way as showAddresses: the list is replaced and scrolled back to the top.
     */
    override fun showSearchResults(list: ArrayList<AddressEntity>) {
        adapter?.getData()?.clear()
        adapter?.addItems(list)
        val linearSmoothScroller = object : LinearSmoothScroller(activity!!) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        linearSmoothScroller.targetPosition = 0
        val addressPopup = popupWindow.contentView
        addressPopup.findViewById<RecyclerView>(ViewIds.recyclerview).layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    /// 恢复地址信息
    fun restoreRegion(province: String, city: String, area: String,
                      street: String, regionCode: String) {
        // An empty code gives no entries; any other code is split on commas, so "11,1101,110101"
        // gives three codes.
        val split = if (regionCode.isEmpty()) ArrayList() else regionCode.split(",") as ArrayList<String> // 地址码
        selected.clear()
        for (index in split.indices) {
            // Only the first four codes are kept, one per depth, and level follows their count, so
            // three codes leave level at 3.
            if (index < 4) {
                selected.add(index, split[index])
            }
            level = selected.size
        }
        val addressPopup = popupWindow.contentView

        // The restored state lists the children of the second-deepest code. With three codes, the
        // areas under selected[1] are listed and the area tab is left empty for a new pick, while
        // the deepest saved name goes only to the adapter.
        when (level) {
            2 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_province).text = province
                addressPopup.findViewById<TextView>(ViewIds.text_city).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_city).visibility = View.VISIBLE
                loadRegion(selected[0])
            }
            3 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_province).text = province
                addressPopup.findViewById<TextView>(ViewIds.text_city).text = city
                addressPopup.findViewById<TextView>(ViewIds.text_city).visibility = View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_area).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_area).visibility = View.VISIBLE
                loadRegion(selected[1])
            }
            4 -> {
                addressPopup.findViewById<TextView>(ViewIds.text_province).text = province
                addressPopup.findViewById<TextView>(ViewIds.text_city).text = city
                addressPopup.findViewById<TextView>(ViewIds.text_city).visibility = View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_area).text = area
                addressPopup.findViewById<TextView>(ViewIds.text_area).visibility = View.VISIBLE
                addressPopup.findViewById<TextView>(ViewIds.text_street).text = ""
                addressPopup.findViewById<TextView>(ViewIds.text_street).visibility = View.VISIBLE

                loadRegion(selected[2])
            }
            else -> {
                // Reached when level is 1, as after a single restored code: the province list is
                // shown with a blank province tab, and the one code left in selected is
                // overwritten by the next province click.
                level = 1
                addressPopup.findViewById<TextView>(ViewIds.text_province).text = ""
                loadRegion(null)
            }
        }
        // Passes all four saved names to the adapter and redraws its current rows; the new region
        // list arrives through showAddresses.
        adapter?.setRegion(province, city, area, street)
        adapter?.notifyDataSetChanged()
    }
}
