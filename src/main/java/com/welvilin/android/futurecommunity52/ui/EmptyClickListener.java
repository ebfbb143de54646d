package com.welvilin.android.futurecommunity52.ui;

import android.view.View;

/**
 * Does nothing; set on the hint overlay so taps on it are consumed.
 */
public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Stateless, so this one shared instance serves every view.
     */
    public static final EmptyClickListener instance = new EmptyClickListener();

    EmptyClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
