/*
 * Holds a smaller set of fields for one work record as immutable values: a numeric id, with every
 * other field as text.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Serializable lets Java serialization write the whole object.
 */
data class WorkEntity(
    val address: String,
    val comName: String,
    val name: String,
    val finshTime: String,
    val phone: String,
    val id: Int,
    val status: String,
    val handlerDes: String,
    val time: String,
    val end: String,
    val start: String,
    val type: String,
    val state: String
):Serializable
