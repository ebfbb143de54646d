/*
 * Carries one product's detail data as a plain Serializable value with no logic of its own.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Only productId, groupId and groupWorkEntity are var; Java serialization also requires
 * GroupWorkEntity to be Serializable.
 */
data class ShopDetailEntity(
        val albumPics: String,
        val description: String,
        val detail: String,
        val name: String,
        val price: Double,
        val promotionPrice: Double,
        val publishStatus: Int,
        val serviceIds: String,
        val unit: String,
        var productId: Int,
        var groupId: Int,
        var groupWorkEntity: GroupWorkEntity
) :Serializable
