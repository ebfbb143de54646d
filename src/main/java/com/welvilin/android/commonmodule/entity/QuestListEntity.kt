/*
 * Immutable record of an integer id and two strings, serializable as one object.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class QuestListEntity(val id: Int, val banner_image: String, val title: String) : Serializable
