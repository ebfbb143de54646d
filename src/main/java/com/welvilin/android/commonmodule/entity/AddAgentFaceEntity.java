/*
 * Plain serializable record of strings and one boolean, with matching getter and setter pairs over
 * public fields. Because the fields are public, code can read or write them directly or through
 * the accessors, and both paths see the same state. No method validates or converts anything:
 * setters store whatever they are given, including null, and getters return it unchanged.
 */
package com.welvilin.android.commonmodule.entity;

import java.io.Serializable;

public final class AddAgentFaceEntity implements Serializable {
    /**
     * Every String field starts as an empty string, so a fresh instance returns "" from each
     * getter until a setter stores something else, which may be null.
     */
    public String buildingNum = "";
    public String cardNo = "";
    public String cardType = "";
    public String comId = "";
    public String customerId = "";
    public String faceBase64 = "";
    public String houseNum = "";
    public String phone = "";
    public String realName = "";
    public String unitNum = "";
    /**
     * Defaults to false. Under JavaBeans naming the pair isEidt and setEidt describes a property
     * called eidt, while the public field keeps the name isEidt.
     */
    public boolean isEidt;
    public String id = "";

    public final String getBuildingNum() {
        return this.buildingNum;
    }
    public final void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public final String getCardNo() {
        return this.cardNo;
    }
    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getCardType() {
        return this.cardType;
    }
    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final String getComId() {
        return this.comId;
    }
    public final void setComId(String comId) {
        this.comId = comId;
    }

    public final String getCustomerId() {
        return this.customerId;
    }
    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getFaceBase64() {
        return this.faceBase64;
    }
    public final void setFaceBase64(String faceBase64) {
        this.faceBase64 = faceBase64;
    }

    public final String getHouseNum() {
        return this.houseNum;
    }
    public final void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public final String getPhone() {
        return this.phone;
    }
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getRealName() {
        return this.realName;
    }
    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final String getUnitNum() {
        return this.unitNum;
    }
    public final void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public final String getId() {
        return this.id;
    }
    public final void setId(String id) {
        this.id = id;
    }

    public final boolean isEidt() {
        return this.isEidt;
    }
    public final void setEidt(boolean isEidt) {
        this.isEidt = isEidt;
    }
}
