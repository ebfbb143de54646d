/*
 * Holds two immutable strings; Serializable lets instances travel through Java serialization.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class QuestDetailEntity(val solution: String, val title: String) : Serializable
