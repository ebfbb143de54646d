/*
 * Bundles the order-submission data (amount calculation, cart promotion items and two coupon
 * lists) into one Serializable object.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class SubmitOrderEntity(
    val calcAmount: CalcAmount,
    val cartPromotionItemList: List<CartPromotion>,
    val couponHistoryDetailList: List<CouponEntity>,
    val disableCouponList: List<CouponEntity>
) :Serializable
