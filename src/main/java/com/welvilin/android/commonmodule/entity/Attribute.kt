/*
 * Holds one immutable key and value string pair that Java serialization can write.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class Attribute(
    val key: String,
    val value: String
) : Serializable
