/*
 * Holds the static state that clickDelay reads and writes: the hash of the last clicked view, when
 * it was clicked, and the interval.
 */
package app.click;

public final class ClickDelayState {
    public static int clickHash;
    public static long lastClickTime;
    /**
     * This value is in milliseconds, because clickDelay compares it with differences of
     * System.currentTimeMillis(). No setter exists.
     */
    public static long clickInterval = 2000L;
    public static final ClickDelayState INSTANCE;

    public final int getClickHash() {
        return clickHash;
    }

    public final void setClickHash(int hash) {
        clickHash = hash;
    }

    public final void setLastClickTime(long time) {
        lastClickTime = time;
    }

    public final long getLastClickTime() {
        return lastClickTime;
    }

    public final long getClickInterval() {
        return clickInterval;
    }

    static {
        ClickDelayState instance = new ClickDelayState();
        INSTANCE = instance;
    }
}
