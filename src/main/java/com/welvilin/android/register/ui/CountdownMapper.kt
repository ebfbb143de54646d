/*
 * Converts an elapsed tick count into seconds remaining, computed as time minus t.
 */
package com.welvilin.android.register.ui

import io.reactivex.functions.Function

class CountdownMapper(private val time: Long) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return ((time - t)).toLong()
    }

}
