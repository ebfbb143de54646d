/*
 * Serializable record of a person's strings, one int and one boolean, exposed both as public
 * fields and through getter and setter pairs that touch the same fields. Nothing is computed or
 * checked: setters store the given value as is, including null, and getters hand it back. Strings
 * start empty, relCd starts at 0 and isEidt starts false.
 */
package com.welvilin.android.commonmodule.entity;

import java.io.Serializable;

public final class EntryUserInfo implements Serializable {
    /**
     * card and cardNo are separate fields, and setting one never updates the other; the same holds
     * for name and relName and for relCd and relation.
     */
    public String card = "";
    public String relName = "";
    public String estateId = "";
    public String cardNo = "";
    public String name = "";
    public String cardType = "";
    public String customerId = "";
    public String showFaceUrl = "";
    public String phone = "";
    public int relCd;
    public String relation = "";
    /**
     * The two times are kept as plain strings, so no format, parsing or start-before-end order is
     * enforced here.
     */
    public String startTime = "";
    public String endTime = "";
    public String userImage = "";
    public boolean isEidt;
    public String id = "";

    public final String getCard() {
        return this.card;
    }
    public final void setCard(String card) {
        this.card = card;
    }

    public final String getRelName() {
        return this.relName;
    }
    public final void setRelName(String relName) {
        this.relName = relName;
    }

    public final String getEstateId() {
        return this.estateId;
    }
    public final void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public final String getCardNo() {
        return this.cardNo;
    }
    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getName() {
        return this.name;
    }
    public final void setName(String name) {
        this.name = name;
    }

    public final String getCardType() {
        return this.cardType;
    }
    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final String getCustomerId() {
        return this.customerId;
    }
    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getShowFaceUrl() {
        return this.showFaceUrl;
    }
    public final void setShowFaceUrl(String showFaceUrl) {
        this.showFaceUrl = showFaceUrl;
    }

    public final String getPhone() {
        return this.phone;
    }
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final int getRelCd() {
        return this.relCd;
    }
    public final void setRelCd(int relCd) {
        this.relCd = relCd;
    }

    public final String getRelation() {
        return this.relation;
    }
    public final void setRelation(String relation) {
        this.relation = relation;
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

    public final String getUserImage() {
        return this.userImage;
    }
    public final void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * The accessor names follow the JavaBeans boolean style, so tools that use that convention see
     * a property named eidt rather than isEidt.
     */
    public final boolean isEidt() {
        return this.isEidt;
    }
    public final void setEidt(boolean isEidt) {
        this.isEidt = isEidt;
    }

    public final String getId() {
        return this.id;
    }
    /**
     * Like every other setter here, this accepts null, after which getId returns null instead of
     * the empty default.
     */
    public final void setId(String id) {
        this.id = id;
    }
}
