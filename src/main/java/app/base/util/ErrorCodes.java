/*
 * Holds one mutable static code, set to 404 initially, read through getCode.
 */
package app.base.util;

public final class ErrorCodes {
  public static int code = 404;
  // 静态块
  static {
      code = 404;
  }
  public static final ErrorCodes INSTANCE = new ErrorCodes();

  public final int getCode() {
    return code;
  }
}
