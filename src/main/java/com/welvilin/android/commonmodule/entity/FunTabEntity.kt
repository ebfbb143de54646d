/*
 * Serializable menu entry; orderIndex is only stored, no sorting happens here.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class FunTabEntity(val id: Int, val menuName: String, val orderIndex: Int, val picUrl: String): Serializable
