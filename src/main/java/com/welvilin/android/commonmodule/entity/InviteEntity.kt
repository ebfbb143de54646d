package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 功能: 访客 邀约码
 */
data class InviteEntity(val buildingNum: String, val comId: Int,
                        val customerId: Int, val endTime: String,
                        val estateId: Int, val id: Int, val password: String,
                        val startTime: String, val times: Int,
                        val type: String, val unitNum: String) : Serializable
