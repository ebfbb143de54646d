/*
 * Serializable picture, position and link, where getId pulls a numeric id out of the link.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class Hot(
    val pic: String,
    val position: Int,
    val url: String
) : Serializable {
    /**
     * An item link ending in 42.html yields 42, while non-numeric remainders or unmatched links
     * yield 0.
     */
    fun getId(): Int {
        return if (url.contains("https://item.mall.example/"))
            url.replace("https://item.mall.example/", "").replace(".html", "").toIntOrNull() ?: 0
        else if (url.contains("https://h5.mall.example/category")) {
            url.replace("https://h5.mall.example/category/", "").toIntOrNull() ?: 0
        } else 0
    }
}
