/*
 * Gives Kotlin extension and top-level forms of helpers implemented in CommonUtilsKt. The
 * functions pass the receiver as the first argument and return its result; only the isCanClick
 * getter computes its value here. @JvmName gives Java callers distinct names where a receiver form
 * and a plain form of requestStoragePermissions or toCertificateName would otherwise compile to
 * the same signature.
 */
@file:JvmName("CommonUtilsExt")

package app.base.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.ArrayList
import java.util.Calendar

// Kotlin 写法的扩展与函数, 由 CommonUtilsKt 实现

fun View.setCanClick(can: Boolean) = CommonUtilsKt.setCanClick(this, can)

/**
 * True only when the view is both enabled and clickable. The setter uses the same
 * CommonUtilsKt.setCanClick as setCanClick and is renamed for Java because its default name would
 * clash with that function.
 */
var View.isCanClick: Boolean
    @JvmName("isCanClickOf") get() = isEnabled && isClickable
    @JvmName("setCanClickOf") set(value) = CommonUtilsKt.setCanClick(this, value)

fun FragmentActivity.requestStoragePermissions(complete: (Boolean) -> Unit) =
    CommonUtilsKt.requestStoragePermissions(this, complete)

@JvmName("requestStoragePermissionsOf")
fun requestStoragePermissions(activity: FragmentActivity, complete: (Boolean) -> Unit) =
    CommonUtilsKt.requestStoragePermissions(activity, complete)

fun TextView.setDrawableLeft(context: Context, res: Int) = CommonUtilsKt.setDrawableLeft(this, context, res)

fun TextView.cleanDrawableLeft(context: Context) = CommonUtilsKt.cleanDrawableLeft(this, context)

fun setIdentity(textView: TextView, relCd: String, context: Context) = CommonUtilsKt.setIdentity(textView, relCd, context)

fun toCertificateName(msg: String): String = CommonUtilsKt.toCertificateName(msg)

@JvmName("certificateNameOf")
fun String.toCertificateName(): String = CommonUtilsKt.toCertificateName(this)

fun String.toCertificateCode(): String = CommonUtilsKt.toCertificateCode(this)

fun getCertificateTypes(): ArrayList<String> = CommonUtilsKt.getCertificateTypes()

fun getLongDuration(): Int = CommonUtilsKt.getLongDuration()

fun getTodayCalendar(): Calendar = CommonUtilsKt.getTodayCalendar()

fun getTodayDate(): String = CommonUtilsKt.getTodayDate()
