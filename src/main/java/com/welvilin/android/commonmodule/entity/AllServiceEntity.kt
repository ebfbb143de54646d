/*
 * Serializable named group holding two separate lists of ServiceEntity, basicServices and
 * commercialService.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class AllServiceEntity (
    val serviceInfoName: String,
    val basicServices: ArrayList<ServiceEntity>,
    val commercialService: ArrayList<ServiceEntity>
) : Serializable
