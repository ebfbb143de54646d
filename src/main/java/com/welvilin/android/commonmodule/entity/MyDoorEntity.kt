/*
 * Serializable data object; its NAME field is separate from deviceName.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class MyDoorEntity(val NAME: String, val deviceName: String, val isOnline: Boolean, val sn: String) : Serializable
