/*
 * Carries a user profile with nested lists in a serializable data class.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Only isAuth and phone are mutable; serializing needs the three lists' element types to be
 * Serializable too.
 */
data class UserInfoEntity(
    val avatarIsChange: Int,
    val avatarUrl: String,
    val customerId: Int,
    val createime: Int,
    val gender: String,
    var isAuth: Int,
    val isOwner: Int,
    val isProperty: String,
    val nickName: String,
    var phone: String,
    val points: Int,
    val realName: String,
    val wordOrderList:List<WordOrder>,
    val inspectList:List<WordOrder>,
    val reportCountList:List<WordOrder2>,
) : Serializable
