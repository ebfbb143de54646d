/*
 * Holds computed order amounts: freight and discount are whole Ints, while the payable and total
 * amounts are Doubles.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CalcAmount  constructor(
    val freightAmount: Int,//运费
    val payAmount: Double,//优惠后的结算金额
    val promotionAmount: Int,//优惠金额
    val totalAmount: Double//订单商品总金额

) : Serializable
