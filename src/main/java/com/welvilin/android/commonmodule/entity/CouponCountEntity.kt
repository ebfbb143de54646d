/*
 * Serializable pair of a coupon count and the integer state it is counted for.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CouponCountEntity(
    val count: Int,
    val state: Int
) : Serializable
