/*
 * Two constants for error handling, declared in order: OnErrorDiscard has ordinal 0 and
 * OnErrorRecover has ordinal 1.
 */
package app.log;

public enum ErrorStrategy
{
    OnErrorDiscard,
    OnErrorRecover
}
