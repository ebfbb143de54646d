/*
 * Immutable order summary of address, name and picture strings with an Int count,
 * Java-serializable.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class OrderInfo(
    val address: String,
    val count: Int,
    val name: String,
    val pic: String
) : Serializable
