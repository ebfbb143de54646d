/*
 * Maps each tick index from a counting stream to the seconds still left, by subtracting it from
 * the start value given at construction.
 */
package com.welvilin.android.register.ui;

import io.reactivex.functions.Function;

// Turns the elapsed tick count into the seconds left.
public final class CountdownMapper<T, R> implements Function<T, R> {
    public final long startSeconds;

    @Override
    public Object apply(Object o) {
        return remainingSeconds((Long) o);
    }

    public final long remainingSeconds(Long it) {
        return this.startSeconds - it;
    }

    public CountdownMapper(long j) {
        this.startSeconds = j;
    }
}
