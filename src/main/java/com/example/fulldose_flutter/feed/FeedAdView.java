/*
 * Shows a native template feed ad inside a Flutter platform view. The constructor inflates a
 * layout, takes its container out of the inflated tree and hands it to FullDoseManager's feedAd
 * call, along with the layout width and a fixed 100. The listener only logs, so no ad event
 * reaches Flutter. getView returns that one container on every call.
 */
package com.example.fulldose_flutter.feed;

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
import com.garbefen.fulldose.listener.feed.IFeedListener;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

/**
 * 原生模板信息流
 */
class FeedAdView implements PlatformView {

    private FrameLayout mExpressContainer;

    @SuppressWarnings("unchecked")
    FeedAdView(Context context, Map<String, Object> params, Activity activity) {

        FullDoseManager instance = FullDoseManager.getInstance();

        //设置View
        mExpressContainer = new FrameLayout(context);
        View view = View.inflate(context, R.layout.activity_native_express_banner, null);
        // The cast further down needs this container's parent in the layout to be a
        // RelativeLayout, because that parent decides the type of its layout params.
        mExpressContainer = view.findViewById(R.id.express_container);
        // Detaching is required because a view with a parent cannot be added to Flutter's host
        // view; that would throw IllegalStateException.
        if (mExpressContainer.getParent() != null) {
            ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
        }

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        params1.alignWithParent = true;
        mExpressContainer.setLayoutParams(params1);

        if (null == activity) {
            BaseTools.logE("===>开始加载::为空");
        } else {
            BaseTools.logE("===>开始加载::不为空");
        }
        // Before layout the height is normally 0.
        BaseTools.logE("===>mExpressContainer::高度::" + mExpressContainer.getHeight());

        // If starting the load throws, the error is logged and the container is still returned to
        // Flutter.
        try {
            // The width is the layout's declared value, which may be negative for MATCH_PARENT or
            // WRAP_CONTENT. The 100 is a constant, not taken from the params map.
            instance.feedAd(activity, mExpressContainer, params1.width, 100, new IFeedListener() {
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

                    // The deferred task reads the height again after the UI work already queued
                    // ahead of it has run.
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
