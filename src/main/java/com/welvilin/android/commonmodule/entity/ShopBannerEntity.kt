package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ShopBannerEntity(val pic : String, val position : Int, val url : String) : Serializable{
    fun isJumpProduct():Boolean = url.contains("https://item.mall.example/")

    // Numeric product or category id taken from the banner URL, 0 if it has neither form
    fun getId():Int= when{
        url.contains("https://item.mall.example/") ->{
            url.replace("https://item.mall.example/","").replace(".html","").toInt()
        }
        url.contains("https://h5.mall.example/category") ->{
            // ".../category/45" gives 45; any other trailing text throws.
            url.replace("https://h5.mall.example/category/","").toInt()
        }else ->{
            0
        }
    }
}
