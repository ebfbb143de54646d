package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 功能:  房产信息
 */
data class HouseEntity(val buildingNum: String, val comName: String,
                       val members: String, val communityId: Int,
                       val estateId: Int, val isDefault: Int,
                       val faceUrl: String,
                       val houseNum: String, val id: Int,
                       val refuseReason: String, val relCd: String,
                       val status: Int, val unitNum: Int) : Serializable
