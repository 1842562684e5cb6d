/*
 * Shows a toast through one cached Toast. Each call with a non-null context builds a fresh Toast
 * from its application context and caches it; a null context reuses the cached one, and if none
 * exists the message is only logged.
 */
package com.example.fulldose_flutter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public final class TToast {
    /**
     * Last Toast built; reset() drops it, so null-context calls fall back to logging.
     */
    private static Toast sToast;

    /**
     * 吐司 默认时长 {@link Toast#LENGTH_SHORT}
     */
    public static void show(Context context, String string) {
        show(context, string, Toast.LENGTH_SHORT);
    }

    /**
     * 吐司
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void show(Context context, String string, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null".
            toast.setText(String.valueOf(string));
            toast.show();
        } else {
            // 上下文为空
            Log.i("TToast", "toast msg: " + string);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            return sToast;
        }
        sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return sToast;
    }

    public static void reset() {
        sToast = null;
    }

}
