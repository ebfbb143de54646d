/*
 * Serializable coupon record whose getTypeStr turns the numeric type code into a Chinese display
 * label.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CouponEntity(
    val minPoint: Double,
    val note: String,
    val amount: Float,
    val name: String,
    val applyDay: Int,
    val endTime: String,
    val couponId: Int,
    val type: Int,
    val id: Int
) : Serializable{
    fun getTypeStr() :String {
        // Codes 2 to 5 get specific labels (range, VIP, new-user, compensation), and any other
        // value, such as 1 or 0, gets the general-coupon label.
        return when(type){
            2 ->{ "范围优惠券"}
            3 -> { "VIP优惠券"}
            4 -> { "新人优惠券"}
            5 -> { "补偿优惠券"}
            else -> {"通用优惠券"}
        }
    }
}
