/*
 * Serializable grouping of ProductListEntity items under one date string.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class BrowseRecordsEntity(val date: String,
                               val list : ArrayList<ProductListEntity>) : Serializable
