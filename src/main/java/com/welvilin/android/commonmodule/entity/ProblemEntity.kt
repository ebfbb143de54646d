/*
 * Holds one question's title and content, plus a mutable checked flag.
 */
package com.welvilin.android.commonmodule.entity

import java.io.Serializable

data class ProblemEntity(val title: String, val content: String, var isCheck: Boolean) : Serializable
