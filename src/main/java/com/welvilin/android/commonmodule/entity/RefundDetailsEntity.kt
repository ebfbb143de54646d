/*
 * Serializable wrapper around a single immutable integer id.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class RefundDetailsEntity(val id: Int) : Serializable
