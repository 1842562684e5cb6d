/*
 * Initializes TTAdSdk once and hands out its ad manager. init passes its arguments through doInit,
 * which builds a TTAdConfig with buildConfig and calls TTAdSdk.init only while the static flag is
 * false, then sets it. get throws until that has happened, so init must be called first.
 */
package com.example.fulldose_flutter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.List;

public class TTAdManagerHolder {
    /**
     * Static, so it covers every caller; later init calls with different arguments are ignored and
     * the first config stays.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            // An unchecked exception, so callers are not forced to handle the not-initialized
            // case.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }


    public static void init(Context context,
                            String appId,
                            Boolean useTextureView,
                            String appName,
                            Boolean allowShowNotify,
                            Boolean allowShowPageWhenScreenLock,
                            Boolean debug,
                            Boolean supportMultiProcess,
                            List<Integer> directDownloadNetworkTypes){
        // A plain pass-through; the once-only guard lives in doInit.
        doInit(context,
                appId,
                useTextureView,
                appName,
                allowShowNotify,
                allowShowPageWhenScreenLock,
                debug,
                supportMultiProcess,
                directDownloadNetworkTypes);
    }

    private static void doInit(Context context,
                               String appId,
                               Boolean useTextureView,
                               String appName,
                               Boolean allowShowNotify,
                               Boolean allowShowPageWhenScreenLock,
                               Boolean debug,
                               Boolean supportMultiProcess,
                               List<Integer> directDownloadNetworkTypes) {
        if (!sInit) {
            //初始化穿山甲SDK
            TTAdSdk.init(context, buildConfig(context,
                    appId,
                    useTextureView,
                    appName,
                    allowShowNotify,
                    allowShowPageWhenScreenLock,
                    debug,
                    supportMultiProcess,
                    directDownloadNetworkTypes));
            // Set only after TTAdSdk.init returns, so if that call throws, the flag stays false
            // and a later init tries again.
            sInit = true;
        }
    }


    private static TTAdConfig buildConfig(Context context,
                                          String appId,
                                          Boolean useTextureView,
                                          String appName,
                                          Boolean allowShowNotify,
                                          Boolean allowShowPageWhenScreenLock,
                                          Boolean debug,
                                          Boolean supportMultiProcess,
                                          List<Integer> directDownloadNetworkTypes) {
        // The builder takes an int array, so the list is unboxed element by element, e.g. [4, 3]
        // becomes {4, 3}; an empty list gives an empty array.
        int[] array = new int[directDownloadNetworkTypes.size()];
        for(int i = 0; i < directDownloadNetworkTypes.size(); i ++) {
            array[i] = directDownloadNetworkTypes.get(i);
        }
        // Only titleBarTheme(1) and needClearTaskReset() are fixed here; every other setting comes
        // from the arguments.
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(useTextureView)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(allowShowNotify)
                .allowShowPageWhenScreenLock(allowShowPageWhenScreenLock)
                .debug(debug)
                .directDownloadNetworkType(array)
                .supportMultiProcess(supportMultiProcess)
                .needClearTaskReset()
                .build();
    }

}
