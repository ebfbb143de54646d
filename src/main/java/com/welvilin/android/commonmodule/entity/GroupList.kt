/*
 * Immutable data class holding an avatar URL and a name, serializable with standard Java object
 * serialization.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class GroupList(
    val avatarUrl: String,
    val niceName: String
) : Serializable
