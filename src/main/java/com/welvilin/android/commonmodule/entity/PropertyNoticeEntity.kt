/*
 * Holds one notice's title, content and creation time, all as strings.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class PropertyNoticeEntity(val content: String,
                                val createTime: String,
                                val title: String) : Serializable
