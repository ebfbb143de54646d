// Stand-in for the Getui push SDK (com.igexin.sdk, not served): a push service is not rebuilt here. It keeps
// whether it was started and the logger, and receives no pushes.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
        log("initialize");
    }

    public boolean bindAlias(Context context, String alias) {
        log("bindAlias " + alias);
        return initialized;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
