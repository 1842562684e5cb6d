/*
 * Shows a FullDoseManager full-screen ad in splash_container and closes itself once the ad errors,
 * is skipped, times out, runs out its countdown or is dismissed, which returns the user to the
 * activity that launched it. A click alone does not close it; if the activity is stopped, for
 * instance because another screen covered it, the next onResume closes it instead.
 */
package com.example.fulldose_flutter;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garbefen.fulldose.FullDoseManager;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.full.IFullListener;

/**
 * 这是启屏页面
 */
public class SplashActivity extends Activity {

    /**
     * Set in onStop and read in onResume; it is false on the first resume after onCreate, so the
     * splash closes only on a later return.
     */
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout frameLayout = findViewById(R.id.splash_container);
        // Added before the ad loads, so the splash hides the status bar from the start.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            FullDoseManager manager = FullDoseManager.getInstance();
            manager.fullAd(this, frameLayout, new IFullListener() {
                @Override
                public void onShow() {
                    BaseTools.logE("===>onShow");
                }

                @Override
                public void onError(ErrorAction error) {
                    BaseTools.logE("===>onError");
                    //开屏广告发生错误，这里直接进入主页面
                    goToMainActivity();
                }

                @Override
                public void skip() {
                    BaseTools.logE("===>skip");
                    //开屏广告跳过后的回调，这里直接进入主页面
                    goToMainActivity();
                }

                @Override
                public void onTimeout() {
                    BaseTools.logE("===>onTimeout");
                    //开屏广告加载超时回调，这里直接进入主页面
                    goToMainActivity();
                }

                @Override
                public void onAdClicked() {
                    BaseTools.logE("===>onAdClicked");
                }

                @Override
                public void onAdTimeOver() {
                    BaseTools.logE("===>onAdTimeOver::开屏广告倒计时结束");
                    goToMainActivity();
                }

                @Override
                public void onADDismissed() {
                    BaseTools.logE("===>onADDismissed");
                    goToMainActivity();
                }
            });
        } catch (Exception e) {
            // If fullAd throws, no callback will finish the activity, so it finishes here.
            e.printStackTrace();
            goToMainActivity();
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume, so a returning splash finishes instead of showing again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Only finishes this activity; no new activity is started, so the launching Flutter
        // activity comes back.
        finish();
    }
}
