/*
 * Immutable record of five strings describing one notice in detail, written whole by Java
 * serialization.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class NoticeDesEntity(
    val annouceDesc: String,
    val onTime:String,
    val picUrl: String,
    val publisher: String,
    val title: String
) : Serializable
