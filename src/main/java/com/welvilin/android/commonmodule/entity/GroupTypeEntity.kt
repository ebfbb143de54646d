package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 规格
 */
data class GroupTypeEntity(
    val price: Float,//单价
    val num: Int,//邀请拼团人数
    val groupId: Int,//拼团规格id
    var check:Boolean,//是否选中

): Serializable
