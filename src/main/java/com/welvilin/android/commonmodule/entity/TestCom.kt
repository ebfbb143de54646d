/*
 * A simple id and name pair that, unlike the other entities here, is not Serializable.
 */
package com.welvilin.android.commonmodule.entity

data class TestCom(
    val comId: Int,
    val comName: String
)
