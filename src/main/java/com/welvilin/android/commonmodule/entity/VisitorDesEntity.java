/*
 * Serializable holder of six strings and one boolean, with accessors that read and write the
 * public fields directly and perform no checks.
 */
package com.welvilin.android.commonmodule.entity;

import java.io.Serializable;

public final class VisitorDesEntity implements Serializable{
    public String comName = "";
    public String id = "";
    /**
     * password is an ordinary public, non-transient String, so any caller can read it and it goes
     * into the serialized form along with the other fields.
     */
    public String password = "";
    public String address = "";
    /**
     * Times are stored as the strings given; nothing here compares startTime with endTime.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * Starts false; the isVisiBt and setVisiBt pair maps to a JavaBeans property named visiBt.
     */
    public boolean isVisiBt;

    public final String getComName() {
        return this.comName;
    }
    public final void setComName(String comName) {
        this.comName = comName;
    }

    public final String getId() {
        return this.id;
    }
    public final void setId(String id) {
        this.id = id;
    }

    public final String getPassword() {
        return this.password;
    }
    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getAddress() {
        return this.address;
    }
    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getStartTime() {
        return this.startTime;
    }
    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }
    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final boolean isVisiBt() {
        return this.isVisiBt;
    }
    public final void setVisiBt(boolean isVisiBt) {
        this.isVisiBt = isVisiBt;
    }
}
