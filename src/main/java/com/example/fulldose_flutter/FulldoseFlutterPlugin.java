/*
 * Connects the "fulldose_flutter" method channel to the FullDoseManager ad SDK. onMethodCall turns
 * each Dart method name into a helper that launches SplashActivity, inflates an ad container over
 * the activity's content view for the SDK (full-screen, banner, feed), or asks for an interstitial
 * or rewarded video. Every branch but initFullDose replies at once; initFullDose replies from the
 * SDK's init callback. The rewarded-video path shares count, timer and promptDialog between the
 * channel handler, a Timer thread and SDK callbacks, and reports rewards to Dart as
 * onRewardResponse calls. The ad helpers need the activity field set first.
 */
package com.example.fulldose_flutter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.fulldose_flutter.banner.BannerViewFactory;
import com.example.fulldose_flutter.feed.FeedAdViewFactory;
import com.garbefen.fulldose.FullDoseManager;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.banner.IBannerListener;
import com.garbefen.fulldose.listener.feed.IFeedListener;
import com.garbefen.fulldose.listener.full.IFullListener;
import com.garbefen.fulldose.listener.interstitial.IInterstitialListener;
import com.garbefen.fulldose.listener.other.IInitSDKListener;
import com.garbefen.fulldose.listener.video.IVideoListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

public class FulldoseFlutterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /// The MethodChannel for the communication between Flutter and native Android
    private MethodChannel channel;
    /**
     * Set only in onAttachedToEngine and read in onAttachedToActivity to register the view
     * factories; the registerWith path leaves it null.
     */
    private PlatformViewRegistry platformViewRegistry;
    /**
     * Holds the container most recently inflated by fullAd, loadBannerAdMy or feedAd; each of them
     * overwrites it, and fullAd's callbacks read the field when they fire, so they act on whatever
     * container it holds at that moment.
     */
    private FrameLayout mExpressContainer;
    /**
     * Request code sent with the permission batch in getPermissions; the grant result comes back
     * to the activity under this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 10000;
    /**
     * Loading dialog of the latest rewarded-video request. It stays non-null after dismiss, which
     * is how the next videoAd call knows to run revert first.
     */
    private PromptDialog promptDialog;
    private Activity activity;
    /**
     * Application context when attached through the embedding, or the Registrar's context on the
     * legacy path; used for SDK init, permission checks and toasts.
     */
    private Context context;
    /**
     * Timer ticks since the last revert(), which puts it back to 0.
     */
    private int count = 0;
    /**
     * The running tick Timer; a cancelled Timer cannot be scheduled again, so timerTask makes a
     * new one for each request.
     */
    private Timer timer;

    public FulldoseFlutterPlugin(){

    }

    /**
     * Legacy-path constructor; a null registrar leaves activity and context null.
     */
    public FulldoseFlutterPlugin(PluginRegistry.Registrar registrar) {
        if(registrar!=null){
            activity = registrar.activity();
            context = registrar.context();
        }
    }

    /**
     * Ticks once per second starting immediately, on the Timer's own thread. On the fifth tick,
     * about 5 seconds in, noVideoAd() closes the dialog. A new request first ends the pending one
     * through revert(), so the field always holds the only running Timer.
     */
    private void timerTask() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                count++;
                BaseTools.logE("===>取消对话框::" + count);
                // Equality rather than >= means noVideoAd is posted once; the revert it posts
                // cancels the timer and resets count.
                if (count == 5) {
                    noVideoAd();
                    BaseTools.logE("===>取消对话框");
                }
            }
        };
        // Zero delay and a 1000 ms period: the run at 0 ms makes count 1, so count reaches 5 on
        // the run at about 4000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the one the Dart side opens; calls on it arrive in
        // onMethodCall below.
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "fulldose_flutter");
        channel.setMethodCallHandler(this);
        // This is the application context, not an activity, so anything that needs an activity
        // uses the activity field instead.
        context = flutterPluginBinding.getApplicationContext();
        platformViewRegistry = flutterPluginBinding.getPlatformViewRegistry();
    }

    // Registration for pre-Flutter-1.12 Android projects.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Same channel name as onAttachedToEngine, but on the registrar's messenger; this path
        // sets no platformViewRegistry.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "fulldose_flutter");
        FulldoseFlutterPlugin plugin = new FulldoseFlutterPlugin(registrar);
        plugin.channel = channel;
        channel.setMethodCallHandler(plugin);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        FullDoseManager manager = FullDoseManager.getInstance();

        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "initFullDose":
                // Passed to manager.init unchanged; if Dart omits the key, the value is null.
                String json = call.argument("json");
                initFullDose(manager, json, result);
                break;
            case "loadSplashAd":
                // The reply only confirms the launch; the splash outcome never reaches Dart.
                splashAd();
                result.success("splashAd success");
                break;
            case "fullAd":
                fullAd(manager);
                result.success("fullAd success");
                break;
            case "loadBannerAd":
                loadBannerAdMy(manager);
                result.success("loadBannerAd success");
                break;
            case "feedAd":
                feedAd(manager);
                result.success("feedAd success");
                break;
            case "interstitialAd":
                // Both branches reply with the same success string, so only the log shows that
                // init was missing.
                if (manager.isInit()) {
                    interstitialAd(manager);
                } else {
                    BaseTools.logE("===>请先初始化");
                }
                result.success("interstitialAd success");
                break;
            case "videoAd":
                // A request still loading is ended first. Each request gets a dialog bound to the
                // current activity, shown before the init check, so the else branch below has to
                // revert it again.
                if (promptDialog != null) {
                    revert();
                }
                promptDialog = new PromptDialog(activity);
                promptDialog.showLoading("广告加载中");
                //开一个定时器，约5秒后若无激励广告，那么应该取消对话框
                timerTask();
                // The reply only says the request started. The outcome reaches Dart through the
                // onRewardResponse invocations.
                if (manager.isInit()) {
                    // These keys must match the map Dart sends; the values go on to the SDK as
                    // they are.
                    String rewardName = call.argument("rewardName");
                    String userId = call.argument("userId");
                    Integer rewardAmount = call.argument("rewardAmount");
                    videoAd(manager, rewardName, rewardAmount, userId);

                } else {
                    BaseTools.logE("===>请先初始化");
                    // Dismisses the dialog just shown and cancels the timer just started.
                    revert();
                }
                result.success("videoAd success");
                break;
            default:
                // Unknown names reach Dart as a MissingPluginException.
                result.notImplemented();
                break;
        }
    }

    //初始化广告
    void initFullDose(FullDoseManager manager, String json, MethodChannel.Result result) {
        // Dart receives the first outcome the SDK reports: after 1004 init still reports success.
        final boolean[] replied = {false};
        // The flag lives in a one-element array because the anonymous listener can only capture
        // effectively final locals yet must change it; a MethodChannel.Result may be answered only
        // once.
        manager.init(context, json, new IInitSDKListener() {
            @Override
            public void onInitSuccess() {
                //初始化广告SDK成功
                BaseTools.logE("===>初始化成功");
                if (!replied[0]) {
                    replied[0] = true;
                    result.success("initFullDose success");
                }
            }

            @Override
            public void onInitFail(ErrorAction error) {
                //初始化广告SDK失败，错误信息：error
                BaseTools.logE("===>初始化失败:" + error.toString());
                if (!replied[0]) {
                    replied[0] = true;
                    result.error("initFullDose fail", error.toString(), null);
                }
            }
        });
    }

    //加载开屏广告
    void splashAd() {
        Intent intent = new Intent();
        // Needs a non-null activity; SplashActivity loads its own full-screen ad and finishes
        // itself when that ad ends.
        intent.setClass(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    //加载全屏广告
    void fullAd(FullDoseManager manager) {
        // The activity's content root; the ad container is added as its last child, so it draws on
        // top of what is already there.
        ViewGroup viewGroup = this.activity.findViewById(android.R.id.content);
        //利用LayoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflated with no parent, so only the inner express_container is used; the cast below
        // expects that view's LayoutParams to be RelativeLayout.LayoutParams.
        View view = inflater.inflate(R.layout.activity_native_express_banner, null);
        mExpressContainer = view.findViewById(R.id.express_container);
        // express_container still belongs to the inflated layout, and addView throws
        // IllegalStateException for a view that already has a parent.
        if (mExpressContainer.getParent() != null) {
            ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
        }
        //设置一下大小匹配
        RelativeLayout.LayoutParams layoutParamsExpress = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        // Copies the content view's current pixel size, e.g. a 1080 by 2340 content view gives a
        // 1080 by 2340 container; if the content view has not been laid out yet, both are 0.
        layoutParamsExpress.height = viewGroup.getHeight();
        layoutParamsExpress.width = viewGroup.getWidth();
        layoutParamsExpress.topMargin = 0;
        mExpressContainer.setLayoutParams(layoutParamsExpress);
        viewGroup.addView(mExpressContainer);
        try {
            // onShow hides the status bar with FLAG_FULLSCREEN; error, skip, timeout, time-over
            // and dismiss remove the container and clear the flag, while a click only clears the
            // flag and leaves the container in place.
            manager.fullAd(activity, mExpressContainer, new IFullListener() {
                @Override
                public void onShow() {
                    BaseTools.logE("===>onShow");
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onError(ErrorAction error) {
                    BaseTools.logE("===>onError");
                    viewGroup.removeView(mExpressContainer);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void skip() {
                    BaseTools.logE("===>skip");
                    viewGroup.removeView(mExpressContainer);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onTimeout() {
                    BaseTools.logE("===>onTimeout");
                    viewGroup.removeView(mExpressContainer);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onAdClicked() {
                    BaseTools.logE("===>onAdClicked");
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }

                @Override
                public void onAdTimeOver() {
                    BaseTools.logE("===>onAdTimeOver");
                    viewGroup.removeView(mExpressContainer);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }

                @Override
                public void onADDismissed() {
                    BaseTools.logE("===>onADDismissed");
                    viewGroup.removeView(mExpressContainer);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
        } catch (Exception e) {
            // A throw from fullAd is only printed; the container added above stays in the content
            // view.
            e.printStackTrace();
        }
        BaseTools.logE("===>已经初始化，加载全屏广告");
    }

    //加载Banner广告
    void loadBannerAdMy(FullDoseManager manager) {
        ViewGroup viewGroup = this.activity.findViewById(android.R.id.content);
        //利用LayoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.activity_native_express_banner, null);
        mExpressContainer = view.findViewById(R.id.express_container);
        if (mExpressContainer.getParent() != null) {
            ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
        }
        //设置一下大小匹配
        RelativeLayout.LayoutParams layoutParamsExpress = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        layoutParamsExpress.height = viewGroup.getHeight();
        layoutParamsExpress.width = viewGroup.getWidth();
        layoutParamsExpress.topMargin = 0;
        mExpressContainer.setLayoutParams(layoutParamsExpress);
        viewGroup.addView(mExpressContainer);
        try {
            // Container setup matches fullAd. Every listener method is empty, so nothing here
            // removes the container after the banner ends; the 800 is passed straight to bannerAd.
            manager.bannerAd(activity, mExpressContainer, 800, new IBannerListener() {
                @Override
                public void onAdShow() {
                    //Banner已展示，不做处理
                }

                @Override
                public void onAdClicked() {
                    //Banner已点击，不做处理
                }

                @Override
                public void onError(ErrorAction errorAction) {
                    //加载广告错误回调，不做处理

                }

                @Override
                public void onRenderFail() {
                    //广告渲染失败回调，不做处理
                }

                @Override
                public void onRenderSuccess() {
                    //广告渲染成功回调，不做处理
                }

                @Override
                public void onAdDismiss() {
                    //广告关闭成功回调，不做处理
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseTools.logE("===>已经初始化，简单的Banner广告");
    }

    //加载信息流广告
    void feedAd(FullDoseManager manager) {
        ViewGroup viewGroup = this.activity.findViewById(android.R.id.content);
        //利用LayoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.activity_native_express_banner, null);
        mExpressContainer = view.findViewById(R.id.express_container);
        if (mExpressContainer.getParent() != null) {
            ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
        }
        //设置一下大小匹配
        RelativeLayout.LayoutParams layoutParamsExpress = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        layoutParamsExpress.height = viewGroup.getHeight();
        layoutParamsExpress.width = viewGroup.getWidth();
        layoutParamsExpress.topMargin = 0;
        mExpressContainer.setLayoutParams(layoutParamsExpress);
        viewGroup.addView(mExpressContainer);
        try {
            // Same container setup as fullAd; the two 500 values go straight to feedAd, and the
            // empty callbacks never detach the container.
            manager.feedAd(activity, mExpressContainer, 500, 500, new IFeedListener() {
                @Override
                public void onAdShow() {
                    //信息流已展示，不做处理
                }

                @Override
                public void onAdClicked() {
                    //信息流已点击，不做处理
                }

                @Override
                public void onError(ErrorAction errorAction) {
                    //加载广告错误回调，不做处理
                }

                @Override
                public void onRenderFail() {
                    //广告渲染失败回调，不做处理
                }

                @Override
                public void onRenderSuccess() {
                    //广告渲染成功回调，不做处理
                }

                @Override
                public void onAdDismiss() {
                    //广告关闭成功回调，不做处理
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseTools.logE("===>已经初始化，简单的信息流广告");

    }

    //加载激励视频广告
    void videoAd(FullDoseManager manager, String rewardName, int rewardAmount, String userId) {
        try {
            // onError, onVideoError and a thrown exception call noVideoAd, which dismisses the
            // loading dialog and shows a toast; onAdShow calls revert, which dismisses it and
            // stops the timer without a toast, so the timeout cannot fire during playback.
            manager.videoAd(activity, rewardName, rewardAmount, userId, new IVideoListener() {
                @Override
                public void onError(ErrorAction error) {
                    //激励视频广告加载失败
                    BaseTools.logE("===>onError");
                    noVideoAd();
                }

                // Only logs; the loading dialog stays up until onAdShow, an error or the fifth
                // tick.
                @Override
                public void onRewardVideoCached() {
                    //激励视频广告加载成功
                    BaseTools.logE("===>onRewardVideoCached");
                }

                @Override
                public void onAdShow() {
                    //激励视频广告展示成功
                    BaseTools.logE("===>onAdShow");
                    revert();
                }

                @Override
                public void onAdVideoBarClick() {
                    BaseTools.logE("===>onAdVideoBarClick");
                    //视频bar被点击（点击下载）
                }

                @Override
                public void onAdClose() {
                    BaseTools.logE("===>onAdClose");
                    //激励视频广告被关闭
                    Map<String, Object> params = new HashMap<String, Object>();
                    // A close always sends a fixed no-reward map with the same keys as
                    // onRewardVerify, so Dart may get two onRewardResponse calls for one video,
                    // one from each callback.
                    params.put("rewardVerify", false);
                    params.put("rewardAmount", 0);
                    params.put("rewardName", "rewardVideo Close");
                    //调用Dart方法
                    channel.invokeMethod("onRewardResponse", params);
                }

                @Override
                public void onVideoComplete() {
                    //激励视频广告播放完成
                    BaseTools.logE("===>onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    //播放错误
                    BaseTools.logE("===>onVideoError");
                    noVideoAd();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    BaseTools.logE("===>onRewardVerify");
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("rewardVerify", rewardVerify);
                    params.put("rewardAmount", rewardAmount);
                    params.put("rewardName", rewardName);
                    //调用Dart方法
                    channel.invokeMethod("onRewardResponse", params);
                }

                @Override
                public void onSkippedVideo() {
                    BaseTools.logE("===>onSkippedVideo");
                    //如果激励视频广告被跳过，则回调此方法
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from videoAd counts as no ad, so the dialog and timer are cleaned up here as
            // well.
            noVideoAd();
        }
    }

    //没有激励视频
    void noVideoAd() {
        // Can run from the timer thread or from an SDK callback, so revert() and its dismiss are
        // posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The toast gets the plugin's context, and TToast switches to its application
                // context.
                revert();
                TToast.show(context, "暂无广告，请稍后重试");
            }
        });
    }

    void revert() {
        // Reset before cancel so the next timerTask counts from 0; cancel stops further ticks, but
        // a run already in progress still finishes.
        count = 0;
        if (this.timer != null) {
            timer.cancel();
        }
        // Reached only after a videoAd call has created the dialog.
        promptDialog.dismiss();
    }


    //加载插屏广告
    void interstitialAd(FullDoseManager manager) {
        try {
            // The null check only logs; interstitialAd is called with the activity either way.
            if (activity == null) {
                BaseTools.logE("===>activity为空");
            } else {
                BaseTools.logE("===>activity不为空");
            }

            // Every listener callback only logs, so no interstitial outcome reaches Dart.
            manager.interstitialAd(activity, new IInterstitialListener() {
                @Override
                public void onAdShow() {
                    BaseTools.logE("===>onAdShow");
                }

                @Override
                public void onAdClicked() {
                    BaseTools.logE("===>onAdClicked");
                }

                @Override
                public void onError(ErrorAction errorAction) {
                    BaseTools.logE("===>onError");
                }

                @Override
                public void onRenderFail() {
                    BaseTools.logE("===>onRenderFail");
                }

                @Override
                public void onRenderSuccess() {
                    BaseTools.logE("===>onRenderSuccess");

                }

                @Override
                public void onAdDismiss() {
                    BaseTools.logE("===>onAdDismiss");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Stops routing Dart calls to this handler; the channel field keeps its value.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Factories are registered on each onAttachedToActivity, under view-type strings the Dart
        // side must use; the banner and feed factories capture this activity, NativeViewFactory
        // takes none.
        activity = binding.getActivity();
        //注册广告插件
        platformViewRegistry.registerViewFactory("hybrid-view-type", new NativeViewFactory(new StandardMessageCodec()));
        //注册banner广告
        platformViewRegistry.registerViewFactory("bannerAd", new BannerViewFactory(new StandardMessageCodec(), activity));
        //注册信息流广告
        platformViewRegistry.registerViewFactory("feedAdView", new FeedAdViewFactory(new StandardMessageCodec(), activity));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Only the activity field is updated; the view factories keep the activity they were
        // created with.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {

    }

    private void singlePermission() {
        // 输出权限是否已经被授权
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            BaseTools.logE("===>singlePermission有权限");
        } else { // 动态申请权限
            BaseTools.logE("===>singlePermission没有权限，向用户请求权限");
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    private void getPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();//清空权限列表
        //循环检查权限是否通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this.context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // The missing list only decides whether to ask; the request covers all four permissions,
        // e.g. with only READ_PHONE_STATE missing the list has 1 entry and all four are still
        // requested.
        if (mPermissionList.size() > 0) {//只要有权限没通过，就开始申请权限
            Log.e("getPermissions() >>>", "有权限没有通过，需要申请");
            //请求权限方法
            ActivityCompat.requestPermissions(this.activity, permissions, MY_PERMISSIONS_REQUEST_CODE);
        } else {
            Log.e("getPermissions() >>>", "已经授权");
        }
    }
}
