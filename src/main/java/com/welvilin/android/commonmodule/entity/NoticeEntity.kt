/*
 * Immutable notice summary record: an Int id plus time, picture and title strings.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class NoticeEntity(
    val id:Int,
    val onTime:String,
    val picUrl: String,
    val title: String
): Serializable
