/*
 * Serializable record of an address with contact name, phone and tag.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Only check is mutable; it defaults to false when omitted.
 */
data class AddressEntity(
    val area: String,
    val city: String,
    val province: String,
    val street: String,
    val detailAddress: String,
    val name: String,
    val code: String,
    val defaultStatus: Int,
    val id: Int,
    val tag: String,
    val phone: String,
    var check: Boolean = false
) : Serializable
