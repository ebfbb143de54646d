/*
 * Serializable pair of a tab name, which is empty by default, and an int tabIcon, which stays 0
 * until setTabIcon is called; the accessors only read and write these two fields.
 */
package com.welvilin.android.commonmodule.entity;

import java.io.Serializable;

public final class ServerTabEntity implements Serializable {
    public String tabName = "";
    public int tabIcon;

    public final String getTabName() {
        return this.tabName;
    }
    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public final int getTabIcon() {
        return this.tabIcon;
    }
    public final void setTabIcon(int tabIcon) {
        this.tabIcon = tabIcon;
    }
}
