/*
 * Serializable community entry with a name, two Int ids and an Int state.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ComListEntity constructor(
    val com_name: String,
    val communityId: Int,
    val id: Int,
    val state: Int
) : Serializable
