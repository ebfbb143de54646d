/*
 * Holds a string and a list; unlike the other entities here, it does not implement Serializable.
 */
package com.welvilin.android.commonmodule.entity;

import java.util.ArrayList;

public final class ComMsgEntity {
    public String string = "";
    public ArrayList<TestCom> list = new ArrayList<>();

    public final String getString() {
        return this.string;
    }
    public final void setString(String string) {
        this.string = string;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change this entity.
     */
    public final ArrayList<TestCom> getList() {
        return this.list;
    }
    public final void setList(ArrayList<TestCom> list) {
        this.list = list;
    }
}
