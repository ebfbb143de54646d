/*
 * Carries a product's SKU data, keeping each list entry as a Gson LinkedTreeMap of raw field
 * values and the price as a String.
 */
package com.welvilin.android.commonmodule.entity

import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

data class ProductSkuEntity(var productId: Int,
                            val pic: String,
                            val price: String,
                            val tree: List<Tree>,
                            val list: ArrayList<LinkedTreeMap<String, Any>>) : Serializable
