package com.welvilin.android.me.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownMapper<T, R> implements Function<T, R> {
    public final long time;

    @Override
    public Object apply(Object o) {
        return remaining((Long) o);
    }

    public final long remaining(Long it) {
        Intrinsics.b(it, "it");
        return this.time - it;
    }

    public CountdownMapper(long time) {
        this.time = time;
    }
}
