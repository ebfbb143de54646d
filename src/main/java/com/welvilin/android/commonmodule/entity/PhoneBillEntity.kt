/*
 * Serializable data record holding only an Int id, so two instances are equal exactly when their
 * ids match.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class PhoneBillEntity(
    val id: Int
) : Serializable
