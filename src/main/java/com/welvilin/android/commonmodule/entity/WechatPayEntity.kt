/*
 * Serializable holder for an order id and six string fields; every property is read-only.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class WechatPayEntity(
    val orderId: Int,//订单id
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
    val noncestr: String,
    val payMes: String
) : Serializable
