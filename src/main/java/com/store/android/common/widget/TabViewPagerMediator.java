/*
 * Wraps Material's TabLayoutMediator so callers supply tab setup through their own
 * OnConfigureTabListener instead of the library's strategy interface. Building the wrapper links
 * nothing; tabs and pager are kept in sync only once attach is called, and each onConfigureTab
 * call is forwarded unchanged to the listener.
 */
package com.store.android.common.widget;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * TabLayout 与 ViewPager2 联动
 */
public final class TabViewPagerMediator {

    private final TabLayoutMediator mediator;

    /**
     * autoRefresh goes straight to TabLayoutMediator, which then rebuilds the tabs when the pager
     * adapter's data changes.
     */
    public TabViewPagerMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh,
                                @NonNull final OnConfigureTabListener listener) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                listener.configureTab(tab, position);
            }
        });
    }

    public void attach() {
        mediator.attach();
    }

    public interface OnConfigureTabListener {
        void configureTab(@NonNull TabLayout.Tab tab, int position);
    }
}
