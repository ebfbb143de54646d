/*
 * Bundles GroupList items with one ProductInfo; both must be Serializable to serialize this.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class GroupDetailsEntity(val list: List<GroupList>, val productInfo: ProductInfo) : Serializable
