/*
 * Holds the activity_life_service layout id copied from the generated R class.
 */
package com.app.android.lifeservice;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int activity_life_service = R.layout.activity_life_service;

    private LayoutRes() {
    }
}
