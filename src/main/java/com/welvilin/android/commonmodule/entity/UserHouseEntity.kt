/*
 * Bundles one house record's fields into an immutable, serializable value.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * All fields are val and non-null, so changes go through copy(); start and end times stay unparsed
 * strings.
 */
data class UserHouseEntity(
        val buildingNum: String,
        val comId: Int,
        val communityId: Int,
        val communityName: String,
        val customerId: Int,
        val eId: Int,
        val endTime: String,
        val faceUrl: String,
        val houseNum: String,
        val phone: String,
        val realName: String,
        val realUrl: String,
        val relCd: String,
        val startTime: String,
        val unitNum: Int
) : Serializable
