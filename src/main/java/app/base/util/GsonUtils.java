/*
 * Holds one shared Gson in a public static field. Companion.getInstance creates it on the first
 * call that finds the field null and returns the same object afterwards. The field and its static
 * setter can also be written directly, which changes what later callers receive.
 */
package app.base.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GsonUtils {

  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
  public static com.google.gson.Gson instance;

  public static final com.google.gson.Gson getInstance() {
    return instance;
  }

  public static final void setInstance(com.google.gson.Gson value) {
    instance = value;
  }

  public static final class Companion {
    public final com.google.gson.Gson getInstance() {
      if (GsonUtils.getInstance() == null) {
        GsonUtils.setInstance(new com.google.gson.Gson());
      }


        com.google.gson.Gson ret = GsonUtils.getInstance();
      if (ret == null) {
        throw new NullPointerException();
      }

      return ret;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
  }
}
