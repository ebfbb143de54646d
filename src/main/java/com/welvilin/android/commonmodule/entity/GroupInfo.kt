package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 拼团信息
 */
data class GroupInfo(
    val subTitle: String,
    val timeRemain: Int,
    val remain: Int,
    val groupNum: Int,
    val totalCount: Int,
    var avatarUrlList: ArrayList<String>
) : Serializable
