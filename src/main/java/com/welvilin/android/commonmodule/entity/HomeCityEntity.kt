package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * One house, located by building, unit and house number within a community.
 */
data class HomeCityEntity(
    val estateId: Int,//主键id
    val buildingNum: String,//楼栋号
    val unitNum: String,//单元号
    val comName: String,//小区名字
    val communityId: Int,//首页小区id
    val houseNum: String,//门牌号
    val relCd: String//罗列的id
) : Serializable
