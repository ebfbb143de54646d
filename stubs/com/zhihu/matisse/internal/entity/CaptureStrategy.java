// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse, not served): where a camera capture would be stored.
// The system picker that the stand-in opens brings its own camera choice, so this only carries the values.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
