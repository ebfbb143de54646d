/*
 * Serializable menu item with id, name, image URL, link URL and place.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class HomeMenuDesEntity(
    val apicUrl: String,
    val id: Int,
    val menuName: String,
    val menuUrl: String,
    val place: String
) : Serializable
