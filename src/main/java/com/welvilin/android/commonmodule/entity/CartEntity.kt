/*
 * Serializable cart line item for one SKU of a product, with its stock; quantity and isClick are
 * var, so they can change in place after creation.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CartEntity constructor(

    val attribute: String,
    val id: Int,
    val productId: Int,
    val name: String,
    val pic: String,
    val price: String,
    var quantity: Int,
    val skuId: Int,
    val stock: Int,
    val isOnline: Int, //是否线上商品
    var isClick: Boolean,//是否选中

    ) : Serializable
