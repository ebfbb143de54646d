package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class Daily(val pic: String, val position: Int, val url: String) : Serializable {

    /**
     * Numeric id taken from a product page url or a category url, 0 for any other url.
     */
    val id: Int
        get() {
            var id = 0
            if (url.contains("https://item.mall.example/")) {
                id = url.replace("https://item.mall.example/", "")
                        .replace(".html", "")
                        .toIntOrNull() ?: 0
            } else if (url.contains("https://h5.mall.example/category")) {
                id = url.replace("https://h5.mall.example/category/", "")
                        .toIntOrNull() ?: 0
            }

            return id
        }

    /**
     * Product check matches the same prefix that id parses.
     */
    val isJumpProduct: Boolean
        get() = url.contains("https://item.mall.example/")
}
