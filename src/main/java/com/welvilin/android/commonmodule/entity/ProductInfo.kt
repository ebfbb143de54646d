/*
 * Holds one product's immutable group-pricing fields, with value equality and Java serialization.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Java serialization only succeeds if the attribute list and every Attribute in it are
 * serializable.
 */
data class ProductInfo(val attribute: List<Attribute>,
                       val groupId: Int,
                       val groupPrice: Double,
                       val groupType: Int,
                       val pic: String,
                       val productId: Int,
                       val productName: String,
                       val remainCustomer: Int,
                       val remainTime: Int) : Serializable
