/*
 * Stand-in for the CSJ ad SDK: an express ad (banner, feed or interstitial) around a placeholder
 * view.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private final boolean interstitial;
    private AdInteractionListener listener;

    TTNativeExpressAd(View view, float width, float height, boolean interstitial) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.interstitial = interstitial;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Banner and feed ads count as shown once rendered; an interstitial once it is shown. */
    public void render() {
        if (listener == null) {
            return;
        }
        // Success and show fire at once here; the real ad renders asynchronously and reports show
        // when displayed.
        listener.onRenderSuccess(view, width, height);
        if (!interstitial) {
            listener.onAdShow(view, 0);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() instanceof ViewGroup) {
            // Shown before: take the placeholder out of the old dialog first.
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow(view, 0);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
