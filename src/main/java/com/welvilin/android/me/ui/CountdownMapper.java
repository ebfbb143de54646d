/*
 * Maps each tick index of an interval stream to the seconds remaining, counting down from the time
 * given at construction.
 */
package com.welvilin.android.me.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownMapper<T, R> implements Function<T, R> {
   public final long val$time;

   @Override
   public Object apply(Object result) {
      return remainingSeconds((Long) result);
   }

   public final long remainingSeconds(Long it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // With time 60, tick 0 gives 60 and tick 60 gives 0.
      return val$time - it;
   }

   public CountdownMapper(long time) {
      this.val$time = time;
   }
}
