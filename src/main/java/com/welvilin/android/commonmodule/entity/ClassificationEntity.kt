/*
 * Holds a category's id, name and icon; unlike the other entities here, it does not implement
 * Serializable.
 */
package com.welvilin.android.commonmodule.entity

data class ClassificationEntity(
    val icon: String,
    val id: Int,
    val name: String
)
