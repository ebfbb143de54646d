/*
 * Serializable cart content, split into invalid and valid lists of CartEntity items.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CartListEntity constructor(

    val invalidList: List<CartEntity>,//失效商品
    val itemList: List<CartEntity>//有效商品

) : Serializable
