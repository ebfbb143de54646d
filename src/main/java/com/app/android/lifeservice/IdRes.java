/*
 * Exposes two R.id view ids under their R names, for looking views up with findViewById.
 */
package com.app.android.lifeservice;

import com.welvilin.android.futurecommunity52.R;

public final class IdRes {
    public static final int recyclerLeftModule = R.id.recyclerLeftModule;
    public static final int recyclerRightModule = R.id.recyclerRightModule;

    private IdRes() {
    }
}
