@file:JvmName("CommonUtilsExt")

package app.base.util

import android.view.View

// Kotlin 写法的扩展, 由 CommonUtilsKt 实现

fun View.setCanClick(can: Boolean) = CommonUtilsKt.setCanClick(this, can)
