/*
 * Serializable record of an int id, adName and two URL strings, picUrl and url.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class BannerEntity(
    val adName : String,
    val id : Int,
    val picUrl : String,
    val url : String
):Serializable
