/*
 * Pairs one Express with one OrderInfo in a single Serializable data object.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class LogisticsDetailsEntity(val express: Express, val orderInfo: OrderInfo) : Serializable
