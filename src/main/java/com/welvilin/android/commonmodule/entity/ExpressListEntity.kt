/*
 * Pairs a way label with a check flag, the only mutable field.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ExpressListEntity(val way: String, var check: Boolean): Serializable
