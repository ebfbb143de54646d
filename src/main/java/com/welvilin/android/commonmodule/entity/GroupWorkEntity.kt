package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 查询商品是否参与开团
 */
data class GroupWorkEntity(
    val price: Float,//开团价格
    var isGroup: Int,//是否有开团0无1有
    val remain:Int

): Serializable
