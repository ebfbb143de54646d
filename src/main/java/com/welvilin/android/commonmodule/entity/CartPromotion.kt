/*
 * Serializable cart item with its promotion data. Price and reduceAmount are Doubles, and quantity
 * is the only var, so it alone can change after creation.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CartPromotion constructor(
    val id: Int,
    val productId: Int,
    val price: Double,
    val productAttr: String,
    val productName: String,
    val productPic: String,
    val productSkuCode: String,
    val productSkuId: Int,
    val promotionMessage: String,
    var quantity: Int,
    val realStock: Int,
    val reduceAmount: Double

) : Serializable
