/*
 * Supplies fragments to a ViewPager by list index, and gives each page a title from a parallel
 * list. On instantiation it also attaches the fragment in its own committed transaction.
 * destroyItem only detaches the fragment and does not call the superclass. createTabView is
 * separate from paging: it builds a tab view from a label and an icon resource.
 */
package app.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.welvilin.android.futurecommunity52.R

import java.util.ArrayList

//自定义tab
class TabFragmentAdapter (
        private val context: Context,
        private val fm: FragmentManager,
        private val fragmentList: ArrayList<Fragment>,
        private val titlNameList: ArrayList<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    //自定义title
    override fun getPageTitle(position: Int): CharSequence? {
        // titlNameList needs at least as many entries as fragmentList, because positions go up to
        // getCount() - 1.
        return titlNameList[position]
    }

    /**
     * Inflates customtablayout with no parent, so the returned view is unattached; src must be a
     * drawable resource ID.
     */
    fun createTabView(name: String, src: Int): View{
        val homeView = View.inflate(context, R.layout.customtablayout, null)
        val homeIcon: ImageView = homeView.findViewById(R.id.imgHIcon)
        val homeName: TextView = homeView.findViewById(R.id.tvName)
        homeIcon.setImageResource(src)
        homeName.text = name
        return homeView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as Fragment
        val transaction = fm.beginTransaction()
        transaction.attach(item)
        transaction.commit()
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detaches the fragment at this index of fragmentList and ignores the object the pager
        // passes in.
        val fragment = fragmentList[position]
        val transaction = fm.beginTransaction()
        transaction.detach(fragment)
        transaction.commit()
    }
}
