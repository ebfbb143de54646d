/*
 * Five log levels, declared in order: ordinal() runs from 0 for LevelDebug to 4 for LevelNone.
 */
package app.log;

public enum LogLevel
{
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
