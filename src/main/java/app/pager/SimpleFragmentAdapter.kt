/*
 * Supplies a fixed list of fragments to a ViewPager, where each page position is the list index.
 * On instantiation it also attaches the fragment in its own committed transaction. destroyItem
 * detaches the fragment at that index and never calls the superclass.
 */
package app.pager

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

/**
 * Viewpager和Fragment适配器
 */
class SimpleFragmentAdapter(
    context: Context,
    private val fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>
) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as Fragment
        val transaction = fm.beginTransaction()
        transaction.attach(item)
        transaction.commit()
        return item
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // Looks up the fragment by position and ignores the passed object.
        val fragment = fragmentList[position]
        val transaction = fm.beginTransaction()
        transaction.detach(fragment)
        transaction.commit()
    }
}
