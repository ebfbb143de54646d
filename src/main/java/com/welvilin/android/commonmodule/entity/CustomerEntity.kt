/*
 * Serializable customer record holding card, household address, face image, relation, status and
 * start and end time values.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class CustomerEntity(
    val card: String,
    val cardType: String,
    val customer_id: Int,
    val buildingNum: String,
    val house_num: String,
    val comName: String,
    val cardNo: String,
    val unit_num: Int,
    val faceUrl: String,
    val realName: String,
    val refuseReason: String,
    val relCd: String,
    val relation: String,
    val relationId: Int,
    val id: Int,
    val status: Int,
    val eId: Int,
    val comId: Int,
    val communityId: Int,
    val customerId: Int,
    val unitNum: String,
    val houseNum: String,
    val startTime: String,
    val endTime: String,
    val communityName: String,
    val phone: String
) : Serializable
