/*
 * Key and value string pair; unlike the other entities here, not Serializable.
 */
package com.welvilin.android.commonmodule.entity

data class Attribute(
    val key: String,
    val value: String
)
