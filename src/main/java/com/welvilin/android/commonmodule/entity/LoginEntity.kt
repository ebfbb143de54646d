/*
 * Holds a signed-in user's profile fields and lists as one Serializable data object. Java
 * serialization fails unless the Inspect and ReportCount elements are Serializable too.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Only avatarUrl, isAuth, isProperty and phone are var, so only these can be changed after
 * construction. inspectList and wordOrderList both hold Inspect elements.
 */
data class LoginEntity(val avatarIsChange: Int,
                        var avatarUrl: String,
                        val customerId: Int,
                        val gender: String,
                        val inspectList: List<Inspect>,
                        var isAuth: Int,
                        val isOwner: Int,
                        var isProperty: String,
                        val nickName: String,
                        var phone: String,
                        val points: Int,
                        val realName: String,
                        val reportCountList: List<ReportCount>,
                        val wordOrderList: List<Inspect>,
                        val token: String) : Serializable
