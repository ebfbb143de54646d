// Stand-in for the Getui push SDK (com.igexin.sdk, not served): the logger callback the app implements.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
