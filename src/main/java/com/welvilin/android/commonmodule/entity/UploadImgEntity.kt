/*
 * Pairs a key with a url in a serializable value object.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class UploadImgEntity(
    val key: String,
    val url: String
) : Serializable
