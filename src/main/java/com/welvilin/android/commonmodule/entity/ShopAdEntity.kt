/*
 * Serializable record of three ArrayLists; serializing it also serializes every element, so Daily,
 * Hot and ShopTypeEntity instances must be Serializable too, or writing it throws
 * NotSerializableException.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable
import java.util.ArrayList

data class ShopAdEntity(val dailyList: ArrayList<Daily>, val hotList: ArrayList<Hot>,
                        val typeList: ArrayList<ShopTypeEntity>) : Serializable
