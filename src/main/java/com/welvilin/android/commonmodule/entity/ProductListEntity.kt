/*
 * Holds one list item that carries both SKU fields and product fields, with getGoodsId choosing
 * which of the two product ids identifies the goods.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ProductListEntity(val id: Int,
                             val productId: Int,
                             val skuId: Int,
                             val skuImg: String,
                             var skuName: String,

                             val pId: Int,
                             val name: String,
                             val pic: String,
                             val description: String,
                             val price: Double,
                             var promotionPrice: Double,
                             //优惠余额
                             val savePrice: Double?) : Serializable {

    /**
     * Uses productId when it is positive and otherwise falls back to pId, so productId 0 with pId
     * 42 gives 42, while productId 7 gives 7.
     */
    fun getGoodsId(): Int = if (productId <= 0) pId else productId
}
