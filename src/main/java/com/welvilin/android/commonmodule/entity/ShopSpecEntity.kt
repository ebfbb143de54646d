/*
 * Holds one SKU's prices and image and links it to its product through productId.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ShopSpecEntity(
    val id: Int,
    val price: Double,
    val productId: Int,
    val promotionPrice: Double,
    val skuId: Int,
    val skuImg: String,
    val skuName: String
) :Serializable
