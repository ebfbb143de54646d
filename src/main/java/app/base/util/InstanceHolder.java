package app.base.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstanceHolder {

  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
  public static d.i.b.f_2 instance;

  public static final d.i.b.f_2 getInstance() {
    return instance;
  }

  public static final void setInstance(d.i.b.f_2 value) {
    instance = value;
  }

  public static final class Companion {
    public final d.i.b.f_2 getOrCreateInstance() {
      if (InstanceHolder.getInstance() == null) {
        InstanceHolder.setInstance(new d.i.b.f_2());
      }


        d.i.b.f_2 ret = InstanceHolder.getInstance();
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
