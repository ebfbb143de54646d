/*
 * Immutable pair of an avatar image URL and a display name.
 */
package com.welvilin.android.commonmodule.entity

data class GroupList(
    val avatarUrl: String,
    val niceName: String
)
