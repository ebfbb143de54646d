/*
 * Serializable data object with nine read-only fields; as a data class, its equality and hashCode
 * compare all nine.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * status is a plain Int and relCd a plain String, and neither is range-checked here.
 */
data class MemberEntity(val estateId: Int,
                         val faceUrl: String,
                         val phone: String,
                         val realName: String,
                         val refuseReason: String,
                         val realEstate: String,
                         val relCd: String,
                         val relationId: Int,
                         val status: Int) : Serializable
