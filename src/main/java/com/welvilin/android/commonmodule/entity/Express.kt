/*
 * Holds one parcel-tracking result: carrier and status fields as Strings, plus the data list of
 * ExpressEntity steps.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Status-like fields such as ischeck and state stay raw Strings.
 */
data class Express(val com: String,
                   val condition: String,
                   val data: List<ExpressEntity>,
                   val deliveryCompany: String,
                   val ischeck: String,
                   val message: String,
                   val nu: String,
                   val state: String,
                   val status: String) : Serializable
