package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * SKU
 */
data class V(
    val id: Int,
    val name: String,
    var isClick: Boolean,
    var k_s: String,
    var skuCode: Int,
    var price: Double,
    var pic: String,
    var stock: Int
) : Serializable
