/*
 * Serializable holder of two strings, modName and modDes.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class BannerDesEntity(
    val modDes : String,
    val modName : String
):Serializable
