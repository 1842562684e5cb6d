/*
 * Shows a banner ad inside a Flutter platform view. The constructor inflates a layout, takes its
 * container out of the inflated tree and hands that container and its layout width to the
 * FullDoseManager singleton's yqsBanner call. The ad listener only writes log lines, so nothing
 * flows back to Flutter. getView returns the same container every time it is called.
 */
package com.example.fulldose_flutter.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.fulldose_flutter.R;
import com.garbefen.fulldose.FullDoseManager;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.banner.IBannerListener;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

class BannerView implements PlatformView {

    private FrameLayout mExpressContainer;

    @SuppressWarnings("unchecked")
    BannerView(Context context, Map<String, Object> params, Activity activity) {

        FullDoseManager instance = FullDoseManager.getInstance();

        //设置View
        mExpressContainer = new FrameLayout(context);
        View view = View.inflate(context, R.layout.activity_native_express_banner, null);
        // The container's layout params come from its parent in the inflated layout, so the cast
        // below only succeeds while that parent is a RelativeLayout; any other parent throws
        // ClassCastException.
        mExpressContainer = view.findViewById(R.id.express_container);
        // A view may have only one parent, so it is detached here; otherwise Flutter attaching it
        // to its own host would throw IllegalStateException.
        if (mExpressContainer.getParent() != null) {
            ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
        }

        // The width passed to the ad call is whatever the layout declares: a pixel size or a
        // negative constant such as MATCH_PARENT (-1).
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        params1.alignWithParent = true;
        mExpressContainer.setLayoutParams(params1);

        if (null == activity) {
            BaseTools.logE("===>开始加载::为空");
        } else {
            BaseTools.logE("===>开始加载::不为空");
        }
        // The view has not been laid out yet, so this normally logs 0.
        BaseTools.logE("===>mExpressContainer::高度::" + mExpressContainer.getHeight());

        // Exceptions thrown while starting the load are caught and logged, so the constructor
        // still finishes and getView can return the container.
        try {
            instance.yqsBanner(activity, mExpressContainer, params1.width, new IBannerListener() {
                @Override
                public void onError(ErrorAction errorAction) {
                    BaseTools.logE("===>onError");
                }

                @Override
                public void onAdDismiss() {
                    BaseTools.logE("===>onAdDismiss");
                }

                @Override
                public void onAdClicked() {
                    BaseTools.logE("===>onAdClicked");
                }

                @Override
                public void onAdShow() {
                    BaseTools.logE("===>onAdShow");
                    BaseTools.logE("===>开始加载::高度::" + mExpressContainer.getHeight());
                    BaseTools.logE("===>开始加载::高度::" + params1.height);

                    // The posted task runs on the UI thread after the work already queued there,
                    // so this height reading can differ from the one taken inside the callback.
                    mExpressContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseTools.logE("===>开始加载::Post高度::" + mExpressContainer.getHeight());
                            BaseTools.logE("===>开始加载::Post高度::" + params1.height);
                        }
                    });
                }

                @Override
                public void onRenderFail() {
                    BaseTools.logE("===>onRenderFail");
                }

                @Override
                public void onRenderSuccess() {
                    BaseTools.logE("===>onRenderSuccess");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BaseTools.logE("===>出现错误");
        }
    }

    @Override
    public View getView() {
        return mExpressContainer;
    }

    @Override
    public void dispose() {

    }
}
