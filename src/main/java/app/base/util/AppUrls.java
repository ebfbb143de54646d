/*
 * Holds the fixed server endpoints: the base API address, the WebSocket address and a
 * property-terms page. The base and socket getters read their JVM system property on each call,
 * and the Companion methods only forward to the static getters.
 */
package app.base.util;

/**
 * 网络请求链接管理类
 */
public final class AppUrls
{
    public static final Companion Companion = new Companion();

    public static final String baseUrl = "https://client.api.portal.example/";

    public static final String socketUrl = "wss://client.api.portal.example/server/user";

    public static final String propertyTermsUrl = "https://activity.hz.portal.example/propertyterms";

    // 系统属性 app.baseUrl / app.socketUrl 可指向别的服务器, 缺省为正式地址
    public static final String getBaseUrl() {
        return System.getProperty("app.baseUrl", baseUrl);
    }

    /**
     * Has no system-property override and always returns the constant.
     */
    public static final String getPropertyTermsUrl() {
        return propertyTermsUrl;
    }

    public static final String getSocketUrl() {
        return System.getProperty("app.socketUrl", socketUrl);
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getBaseUrl() {
            return AppUrls.getBaseUrl();
        }
        public final String getSocketUrl() {
            return AppUrls.getSocketUrl();
        }
        public final String getPropertyTermsUrl() {
            return AppUrls.getPropertyTermsUrl();
        }
    }
}
