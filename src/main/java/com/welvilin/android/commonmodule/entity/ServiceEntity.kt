/*
 * Serializable immutable record of three integers and three strings, with isOpen stored as text
 * rather than a Boolean.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ServiceEntity(val id: Int, val isOpen: String, val name: String,
                         val seq: Int, val serviceIcon: String, val serviceId: Int) : Serializable
