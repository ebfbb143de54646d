/*
 * Pairs two strings with a list of V, so every V must be Serializable too.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class Tree(
    val k_s: String,
    val key: String,
    val v: List<V>
) : Serializable
