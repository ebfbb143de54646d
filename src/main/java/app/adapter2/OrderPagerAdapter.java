/*
 * Pages a ViewPager2 through a list of fragments supplied by the caller. Position n returns the
 * n-th element of the list, and the page count is the list's size.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.base.BaseFragment;

import java.util.ArrayList;

public final class OrderPagerAdapter extends FragmentStateAdapter {

    /**
     * This is the caller's own list, not a copy, so changes the caller makes to it change what the
     * adapter returns.
     */
    public ArrayList<BaseFragment> fragments;

    public OrderPagerAdapter(FragmentActivity fragmentActivity,
                             ArrayList<BaseFragment> list) {
        super(fragmentActivity);
        this.fragments = list;
    }

    @Override
    public Fragment createFragment(int position) {
        Object fragment = this.fragments.get(position);
        // The element itself is returned, not a new instance, so each position always maps to the
        // same fragment object.
        return (Fragment) fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
