package app.ad.core;

/**
 * Process-wide static switches, read and written directly by any caller.
 */
public class SdkState {

    // 广告开关 默认开启
    public static boolean adsEnabled = true;

    // Log开关 默认关闭
    public static boolean loggingEnabled = false;

    // 初始化标识 (内存级)
    public static boolean initialized = false;

}
