/*
 * Writes long messages to Android Logcat in pieces: each piece is at most maxChunkLength
 * characters and gets the tag with its chunk index appended. logInfo, logError and
 * logErrorDefaultTag share the same chunking loop. log forwards to logInfo, while debug writes one
 * unsplit entry.
 */
package app.base.util;

import android.util.Log;

/**
 * 日志输出工具类
 */
public final class LogUtils
{

    /**
     * Set to 2000 in the static initializer; since it is public and non-final, changing it affects
     * all later calls.
     */
    public static int maxChunkLength;

    public static final LogUtils instance;
    public static final LogUtils INSTANCE;
    public static final LogUtils Companion;

    /**
     * Splits the message into chunks of maxChunkLength, at most 100 of them.
     */
    public final void logInfo(String tagName, String msg) {
        int length = msg.length();
        // Trace for 4500 characters: tag0 gets characters 0 to 2000, tag1 gets 2000 to 4000, tag2
        // gets 4000 to 4500, then the loop breaks. A message of exactly 2000 characters fits one
        // chunk because length > end is false, and an empty one logs an empty tag0 entry.
        for (int start = 0, end = maxChunkLength, defaultCount = 0; defaultCount <= 99; ++defaultCount) {
            if (length > end) {
                String currentTag = tagName + defaultCount;
                String currentMsg = msg.substring(start, end);
                Log.i(currentTag,currentMsg);
                start = end;
                end += maxChunkLength;
            } else {
                String currentTag = tagName + defaultCount;
                String currentMsg = msg.substring(start, length);
                Log.i(currentTag,currentMsg);
                break;
            }
        }
    }

    public final void logError(String tagName, String msg) {
        int length = msg.length();
        for (int start = 0, end = maxChunkLength, defaultCount = 0; defaultCount <= 99; ++defaultCount) {
            if (length > end) {
                String currentTag = tagName + defaultCount;
                String currentMsg = msg.substring(start, end);
                Log.e(currentTag,currentMsg);
                start = end;
                end += maxChunkLength;
            } else {
                String currentTag = tagName + defaultCount;
                String currentMsg = msg.substring(start, length);
                Log.e(currentTag,currentMsg);
                break;
            }
        }
    }

    public final void log(String tagName, String msg) {
        logInfo(tagName, msg);
    }

    public final void debug(String tagName, String msg) {
        Log.d(tagName, msg);
    }

    public final void logErrorDefaultTag(String msg) {
        int length = msg.length();
        for (int start = 0, end = maxChunkLength, defaultCount = 0; defaultCount <= 99; ++defaultCount) {
            if (length > end) {
                // Uses a fixed tag prefix instead of a caller-supplied tag; otherwise it behaves
                // like logError.
                String currentTag = "EEEEEEEEEEEE" + defaultCount;
                String currentMsg = msg.substring(start, end);
                Log.e(currentTag,currentMsg);
                start = end;
                end += maxChunkLength;
            } else {
                String currentTag = "EEEEEEEEEEEE" + defaultCount;
                String currentMsg = msg.substring(start, length);
                Log.e(currentTag,currentMsg);
                break;
            }
        }
    }

    static {
        LogUtils.maxChunkLength = 2000;
        // instance, INSTANCE and Companion all refer to this one object.
        instance = new LogUtils();
        INSTANCE = instance;
        Companion = instance;
        LogUtils.maxChunkLength = 2000;
    }
}
