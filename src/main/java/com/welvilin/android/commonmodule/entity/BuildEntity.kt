/*
 * Serializable data holder carrying one building number, kept as a String.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class BuildEntity constructor(
    val buildingNum: String
) : Serializable
