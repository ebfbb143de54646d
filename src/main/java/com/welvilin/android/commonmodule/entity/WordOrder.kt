/*
 * Serializable pair of an integer count and a string status.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class WordOrder(
    val count: Int,
    val status: String
) : Serializable
