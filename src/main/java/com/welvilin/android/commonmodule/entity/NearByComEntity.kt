/*
 * Serializable data object where communityName and comName are two separate strings.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class NearByComEntity(val city: String, val communityName: String, val address: String, val comName: String, val id: Int) : Serializable
