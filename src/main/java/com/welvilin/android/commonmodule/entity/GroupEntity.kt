/*
 * Group offer data; only time is var, so it can change in place.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class GroupEntity(val groupId: Int, val price: Float, val groupNum: Int, val remain: Int, var time: Int) : Serializable
