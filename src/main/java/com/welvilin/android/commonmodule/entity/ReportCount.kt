/*
 * Serializable pair of two immutable integers, count and state.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ReportCount(val count: Int, val state: Int) : Serializable
