/*
 * Carries one product's description, name, ids, picture and prices as a Serializable value.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * promotionPrice is a var, so it can be changed after construction, and savePrice may be null.
 */
data class ProductEntity(val description: String,
                         val name: String,
                         val pId: Int,
                         val productId: Int,
                         val pic: String,
                         val price: Double,
                         var promotionPrice: Double,
                         val savePrice: Double?) : Serializable
