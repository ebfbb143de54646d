/*
 * Holds one work record's detail fields as immutable values: a numeric id, three separate picture
 * strings, a list of picture URLs, and other text fields.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * Being a data class, equality and copy cover every constructor field, and Serializable lets Java
 * serialization write it whole.
 */
data class WorkDetailEntity(
    val detail: String,
    val end: String,
    val id: Int,
    val pic1: String,
    val pic2: String,
    val pic3: String,
    val refuseReason: String,
    val identity: String,
    val repairName: String,
    val repairTime: String,
    val start: String,
    val type: String,
    val state: String,
    val address: String,
    val orderDes: String,
    val phone: String,
    val relName: String,
    val comName: String,
    val handlerDes: String,
    val time: String,
    val picUrls: ArrayList<String>,
    val resultDes: String
):Serializable
