/*
 * Holds one update record as four non-null strings, serializable as a whole.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class UpdateEntity(
    val isCheck: String,
    val remark: String,
    val url: String,
    val version: String
) : Serializable
