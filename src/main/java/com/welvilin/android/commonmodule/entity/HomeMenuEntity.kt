/*
 * Serializable menu entry pairing an id and name with an ordering index.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class HomeMenuEntity(
    val id: Int,
    val menuName: String,
    val orderIndex: Int
):Serializable
