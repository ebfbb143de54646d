package com.welvilin.android.commonmodule.entity

import d.i.b.y.h_2
import java.io.Serializable

data class ProductSkuEntity(var productId: Int,
                            val pic: String,
                            val price: String,
                            val tree: List<Tree>,
                            val list: ArrayList<h_2<String, Any>>) : Serializable
