package app.flags;

/**
 * 编译开关
 */
public final class Flags {
    // 调试包: ARouter 日志与调试模式, 推送日志; 不上报 Bugly
    public static final boolean DEBUG_MODE = true;
    public static final boolean enabled = DEBUG_MODE;

    private Flags() {
    }
}
