/*
 * Immutable, Java-serializable record of one complaint: its text, three picture strings, the reply
 * and the time.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ComplaintEntity(
    val complaint: String,
    val pic1: String,
    val pic2: String,
    val pic3: String,
    val reply: String,
    val time: String
) : Serializable
