/*
 * Describes one menu entry, and its url decides whether a tap opens a product directly and which
 * numeric id it carries.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ShopTypeEntity(
    val name: String,  //菜单名字
    val pic: String, //菜单图片
    val position: Int,  //点击位置
    val url: String  //url跳转
) : Serializable {
    /**
     * 判断是不是可直接跳转商品
     * */
    fun isJumpProduct(): Boolean {
        // This is a substring test, so the prefix counts wherever it appears in url.
        val contains: Boolean = url.contains("https://item.mall.example/")
        return contains
    }

    fun getId(): Int {
        var id = 0
        if (url.contains("https://item.mall.example/")) {
            // For example, the prefix plus "42.html" yields 42, and a url matching neither branch
            // returns 0.
            id = url.replace("https://item.mall.example/", "").replace(".html", "").toInt();
        } else if (url.contains("https://h5.mall.example/category")) {
            // Only the prefix is removed, so any non-digit text left over makes toInt throw
            // NumberFormatException.
            id = url.replace("https://h5.mall.example/category/", "").toInt();
        }

        return id
    }
}
