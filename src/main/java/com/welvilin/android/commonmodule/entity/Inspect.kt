package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 功能: 巡检信息
 */
data class Inspect(val count: Int, val status: String) : Serializable
