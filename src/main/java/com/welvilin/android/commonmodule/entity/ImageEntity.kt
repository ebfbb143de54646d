package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 功能: 图片信息
 */
data class ImageEntity(
        val key: String,
        // 真实的网址
        val realUrl: String
) : Serializable
