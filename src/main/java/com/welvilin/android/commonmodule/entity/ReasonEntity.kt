/*
 * Serializable record; only check is a var, so it alone can change after construction.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ReasonEntity(val id: Int, val picControl: Int, val name: String, var check: Boolean) : Serializable
