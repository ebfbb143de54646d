package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 *功能　：键值对实体
 */
data class KeyEntity(val key: String, val value: String): Serializable
