/*
 * Immutable record of one ordered product line, holding ids, product and SKU details, prices,
 * amounts and a return status.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Equality and hashCode use all 25 constructor fields; productSn is typed Any, so Java
 * serialization succeeds only when its runtime value is itself Serializable.
 */
data class OrderItem(
    val couponAmount: Double,
    val createTime: String,
    val giftGrowth: Int,
    val giftIntegration: Int,
    val id: Int,
    val applyId: Int,
    val integrationAmount: Int,
    val orderId: Int,
    val orderSn: String,
    val productAttr: String,
    val productBrand: String,
    val productCategoryId: Int,
    val productId: Int,
    val productName: String,
    val productPic: String,
    val productPrice: Double,
    val productQuantity: Int,
    val productSkuCode: String,
    val productSkuId: Int,
    val productSn: Any,
    val promotionAmount: Double,
    val promotionName: String,
    val countAmount: Double,
    val realAmount: Double,
    val returnStatus: Int
): Serializable
