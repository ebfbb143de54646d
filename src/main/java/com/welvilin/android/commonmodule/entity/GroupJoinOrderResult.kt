package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 成功参团
 */
data class GroupJoinOrderResult(
    val isJoin: Boolean,//是否参团
    val cartId: Int,//订单id
    val groupId: Int,//团id
): Serializable
