/*
 * Serializable record of card, relation and phone details, two URLs, and start and end times, all
 * held as strings.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class AgencyEntity(
    val card : String,
    val cardType : String,
    val endTime : String,
    val faceUrl : String,
    val phone : String,
    val realUrl : String,
    val relCd : String,
    val relName : String,
    val relation : String,
    val startTime : String
):Serializable
