/*
 * Serializable count plus string state; same shape as WordOrder otherwise.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class WordOrder2(
    val count: Int,
    val state: String
) : Serializable
