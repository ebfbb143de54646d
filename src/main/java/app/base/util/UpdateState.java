/*
 * Mutable holder for an update's version, description and forced flag, starting with version "0",
 * empty content and forced set to false.
 */
package app.base.util;

public final class UpdateState {
    public String version = "0";
    public String content = "";
    public boolean forced;

    public final void setForced(boolean forced) {
        this.forced = forced;
    }

    public final boolean isForced() {
        return this.forced;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
