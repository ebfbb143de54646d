/*
 * Wraps a single unitNum value as text rather than a number, so it stays Serializable.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class UnitEntity(
    val unitNum: String
):Serializable
