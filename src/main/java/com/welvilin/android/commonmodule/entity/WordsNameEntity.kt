/*
 * Holds one read-only name and, unlike nearby entities, isn't Serializable.
 */
package com.welvilin.android.commonmodule.entity

data class WordsNameEntity(
    val name: String

)
