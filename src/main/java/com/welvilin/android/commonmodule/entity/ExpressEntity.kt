/*
 * One tracking step as plain Strings, serializable so it travels inside Express.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ExpressEntity(val areaCode: String, val areaName: String, val context: String, val ftime: String, val status: String, val time: String): Serializable
