/*
 * Initializes the CSJ and YLH ad SDKs from an InitModel or from a JSON string, copies their ad
 * unit ids onto CsjAdManager and YlhAdManager, and registers them with the RecommendAlgorithm
 * singleton; the string form also saves its JSON in LocalConfigStore so restore can replay it.
 * bannerAd, feedAd, fullAd, interstitialAd and videoAd each check SdkState.initialized, choose a
 * platform with the algorithm named by FullDoseAction.ALGORITHM_XYZ, and start a load with a
 * listener from that platform. Except for splash, a restart signal from a listener reaches a
 * private helper that re-enters the same public method, so each retry makes a fresh choice. The
 * state all of this uses lives in shared singletons and statics, and init or restore must succeed
 * before any ad call.
 */
package com.garbefen.fulldose;

import fulldose.sdk.internal.algorithm.AlgorithmCounter;
import fulldose.sdk.internal.algorithm.ListAlgorithm;
import fulldose.sdk.internal.algorithm.PriorityAlgorithm;
import fulldose.sdk.internal.algorithm.RecommendAlgorithm;
import fulldose.sdk.internal.algorithm.WeightAlgorithm;
import app.ad.core.SdkState;
import fulldose.sdk.internal.model.AdPlatformItem;
import app.ad.csj.CsjAdManager;
import app.ad.csj.CsjFeedAdListener;
import app.ad.csj.CsjInterstitialAdListener;
import app.ad.csj.CsjSplashAdListener;
import app.ad.csj.CsjVideoAdListener;
import fulldose.sdk.internal.platform.csj.controller.CsjCustomController;
import ylh.ad.listener.YlhAdManager;
import ylh.ad.listener.YlhBannerAdListener;
import ylh.ad.listener.YlhFeedAdListener;
import ylh.ad.listener.YlhInterstitialAdListener;
import ylh.ad.listener.YlhSplashAdListener;
import ylh.ad.listener.YlhVideoAdListener;
import fulldose.sdk.internal.storage.LocalConfigStore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.db.FullDoseDBBanner;
import com.garbefen.fulldose.db.FullDoseDBFeed;
import com.garbefen.fulldose.db.FullDoseDBFull;
import com.garbefen.fulldose.db.FullDoseDBInterstitial;
import com.garbefen.fulldose.db.FullDoseDBVideo;
import com.garbefen.fulldose.listener.banner.IBannerListener;
import com.garbefen.fulldose.listener.feed.IFeedListener;
import com.garbefen.fulldose.listener.full.IFullListener;
import com.garbefen.fulldose.listener.interstitial.IInterstitialListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.garbefen.fulldose.listener.other.IInitSDKListener;
import com.garbefen.fulldose.listener.video.IVideoListener;
import com.garbefen.fulldose.model.InitModel;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Holds no instance state of its own; every setting it reads or writes sits in the imported
 * singletons and static fields, so any reference to this class behaves the same.
 */
public class FullDoseManager {

    /**
     * Volatile so that, under the double-checked locking below, a thread that sees a non-null
     * value also sees a fully constructed object.
     */
    public static volatile FullDoseManager mInstance;

    /**
     * Lazily creates the singleton: the outer check skips the lock once the instance exists, and
     * the inner check inside the lock stops two threads that both saw null from each creating one.
     */
    public static FullDoseManager getInstance() {
        if (mInstance == null) {
            synchronized (FullDoseManager.class) {
                if (mInstance == null) {
                    mInstance = new FullDoseManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 初始化SDK
     *
     * @param initModel    sdk传入配置
     * @param initListener 监听初始化结果回调
     */

    public void init(Context context, InitModel initModel, IInitSDKListener initListener) {
        // Validates the model, resets and refills the shared platform lists, starts each requested
        // SDK, then sets the globals and the initialized flag. A null model fails with 1000 before
        // logging is even configured.
        if (initModel == null) {
            if (initListener != null) {
                initListener.onInitFail(new ErrorAction(1000, "init model null"));
            }
            return;
        }
        // Logging is switched first so that every log line below follows the caller's debug
        // choice.
        SdkState.loggingEnabled = initModel.isDebug;
        BaseTools.logE("############FullDoseSDK Init Start############");
        List<Integer> platform = initModel.mPlatform;
        // An empty platform list fails with 1001; nothing has been cleared or started yet at this
        // point, so the setup from an earlier successful init is left intact.
        if (platform == null || platform.size() == 0) {
            if (initListener != null) {
                initListener.onInitFail(new ErrorAction(1001, "init platform null or size zero"));
                BaseTools.logE("Analysis platform failure");
            }
            return;
        }
        // The three selection lists live on the RecommendAlgorithm singleton and are cleared
        // before refilling, so a repeated init, as restore or the string overload performs, does
        // not keep entries registered by an earlier run.
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        List<Integer> xPlatform = recommendAlgorithm.xPlatform;
        if (xPlatform != null) {
            xPlatform.clear();
        }
        List<AdPlatformItem> weightPlatform = recommendAlgorithm.weightPlatform;
        if (weightPlatform != null) {
            weightPlatform.clear();
        }
        List<Integer> priorityList = recommendAlgorithm.priorityPlatform;
        if (priorityList != null) {
            priorityList.clear();
        }
        // This replaces the priority list that was just cleared with a copy of the caller's list,
        // so a later init does not clear the caller's own list. It stays null when no priority
        // was configured.
        RecommendAlgorithm.getInstance().priorityPlatform = initModel.mPriorityPlatform == null
                ? null : new ArrayList<>(initModel.mPriorityPlatform);

        // Each platform block runs only when its tag is listed, and contains means a tag listed
        // twice still sets the platform up once. Ad unit ids are copied onto the platform's
        // manager singleton, where the ad methods below read them at request time.
        if (initModel.mPlatform.contains(FullDoseAction.SDK.CSJ)) {
            // The app id is checked before the app name; if either is empty, init stops with 1002
            // before TTAdSdk.init is reached.
            if (platformParamNull(initModel.mCsjConfig.appId, initListener, "CSJ")) {
                return;
            }
            if (platformParamNull(initModel.mCsjConfig.appName, initListener, "CSJ AppName")) {
                return;
            }
            CsjAdManager csjAdManager = CsjAdManager.getInstance();
            InitModel.CsjConfig csjConfig = initModel.mCsjConfig;
            csjAdManager.fullId = csjConfig.fullId;
            csjAdManager.codeIds = csjConfig.bannerId;
            csjAdManager.feedId = csjConfig.feedId;
            csjAdManager.interstitialId = csjConfig.interstitialId;
            csjAdManager.videoId = csjConfig.videoId;

            // With asyncInit(true) the SDK may still be starting when the success log below is
            // written; both SDKs are set up for multi-process use here and through
            // MultiProcessFlag below.
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(initModel.mCsjConfig.appId)
                            .useTextureView(true)
                            .appName(initModel.mCsjConfig.appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(true)
                            .asyncInit(true)
                            .customController(new CsjCustomController())
                            .build());
            BaseTools.logI("穿山甲SDK初始化成功");
            // CSJ is added with its configured weight only after its checks pass and the SDK call
            // returns, so a platform that failed validation is never added here.
            RecommendAlgorithm.getInstance().addPlatform(FullDoseAction.SDK.CSJ, initModel.mCsjConfig.weight);
        }
        // If CSJ was set up and YLH then fails its app-id check, init returns with 1003 after CSJ
        // has already been started and registered, and this call does not set the initialized
        // flag.
        if (initModel.mPlatform.contains(FullDoseAction.SDK.YLH)) {
            if (platformParamNull(initModel.mYLHConfig.appId, initListener, "YLH")) {
                return;
            }
            YlhAdManager ylhAdManager = YlhAdManager.getInstance();
            InitModel.YLHConfig ylhConfig = initModel.mYLHConfig;
            ylhAdManager.fullId = ylhConfig.fullId;
            ylhAdManager.codeIds = ylhConfig.bannerId;
            ylhAdManager.feedId = ylhConfig.feedId;
            ylhAdManager.interstitialId = ylhConfig.interstitialId;
            ylhAdManager.videoId = ylhConfig.videoId;

            GDTADManager.getInstance().initWith(context, initModel.mYLHConfig.appId);
            MultiProcessFlag.setMultiProcess(true);
            BaseTools.logI("优量汇SDK初始化成功");
            RecommendAlgorithm.getInstance().addPlatform(FullDoseAction.SDK.YLH, initModel.mYLHConfig.weight);
        }
        // LitePal and the local store are initialized only after both platform checks pass and
        // before the initialized flag is set, so any ad call that gets past isInit finds them
        // ready.
        LitePal.initialize(context);

        LocalConfigStore.getInstance().init(context);

        // These statics drive every later request: ALGORITHM_XYZ selects the branch of each ad
        // method's switch, and a value matching none of the four ALGORITHM constants makes every
        // request fail with 2000. MAX_RESTART and MAX_Y_COUNT are only stored here.
        FullDoseAction.ALGORITHM_XYZ = initModel.algorithm;
        FullDoseAction.MAX_RESTART = initModel.maxReStart;
        FullDoseAction.MAX_Y_COUNT = initModel.maxYCount;
        // Compares the requested tags with the registered list. For example, platform [CSJ, CSJ]
        // has size 2 while the CSJ block above ran once, and a tag that is neither CSJ nor YLH
        // reaches no addPlatform call. The mismatch is reported with 1004 and logged, and
        // execution continues to the steps below.
        if (initModel.mPlatform.size() != RecommendAlgorithm.getInstance().xPlatform.size()) {
            BaseTools.logE("model.mPlatform.size:" + initModel.mPlatform.size());
            BaseTools.logE("RecommendAlgorithm.getInstance().getXPlatform:" + RecommendAlgorithm.getInstance().xPlatform.size());
            if (initListener != null) {
                initListener.onInitFail(new ErrorAction(1004, "platform size not equal to algorithm size"));
                BaseTools.logE("The number of platforms specified is inconsistent with the number of algorithmic platforms");
            }
        }
        // 先赋值成功标识
        SdkState.initialized = true;
        // The success callback runs after the flag is set, so a listener that requests an ad
        // straight away passes the isInit check.
        if (initListener != null) {
            initListener.onInitSuccess();
        }
        BaseTools.logI("FullDoseSDK Init Success");
        BaseTools.logE("############FullDoseSDK Init Over############");
    }

    /**
     * Builds an InitModel from a JSON string and passes it to the model overload; missing numeric
     * keys read as 0 through optInt, and a missing debug key reads as false.
     */
    public void init(Context context, String config, IInitSDKListener initListener) {
        try {
            InitModel model = new InitModel();
            JSONObject jsonObject = new JSONObject(config);
            model.isDebug = jsonObject.optBoolean("debug", false);
            model.maxReStart = jsonObject.optInt("max_restart");
            model.algorithm = jsonObject.optInt("algorithm");
            model.maxYCount = jsonObject.optInt("max_y_count");

            // Each priority entry is converted to text and then parsed, so both 2 and "2" yield 2;
            // without the key, mPriorityPlatform stays as the new InitModel has it.
            JSONArray priorityArray = jsonObject.optJSONArray("priority_platform");
            if (priorityArray != null) {
                List<Integer> priorityList = new ArrayList<>();
                for (int j = 0; j < priorityArray.length(); j++) {
                    priorityList.add(Integer.parseInt(priorityArray.get(j).toString()));
                }
                model.mPriorityPlatform = priorityList;
            }

            // Tags are collected in array order, and every tag is appended, even one the switch
            // below does not recognise; this list becomes mPlatform.
            List<Integer> platform = new ArrayList<>();
            JSONArray platformArray = jsonObject.optJSONArray("platform");
            if (platformArray != null) {
                for (int i = 0; i < platformArray.length(); i++) {
                    // Each element must be a JSON object. Its string keys read as empty text when
                    // absent, through optString, and the init checks then treat such an id as
                    // missing.
                    JSONObject item = (JSONObject) platformArray.get(i);
                    int tag = item.optInt("tag");
                    platform.add(tag);
                    String appId = item.optString("app_id");
                    String appName = item.optString("app_name");
                    String fullId = item.optString("full_id");
                    String feedId = item.optString("feed_id");
                    String interstitialId = item.optString("interstitial_id");
                    String videoId = item.optString("video_id");
                    int weight = item.optInt("weight");
                    // banner_id is the only array-valued id; each entry is converted to a string,
                    // and a missing array gives an empty list rather than null.
                    JSONArray bannerId = item.optJSONArray("banner_id");
                    List<String> bannerList = new ArrayList<>();
                    if (bannerId != null) {
                        for (int j = 0; j < bannerId.length(); j++) {
                            bannerList.add(bannerId.get(j).toString());
                        }
                    }
                    // A later item with the same tag replaces the earlier config, and the YLH
                    // config ignores app_name; an unrecognised tag gets no config at all.
                    switch (tag) {
                        case FullDoseAction.SDK.CSJ:
                            InitModel.CsjConfig csjConfig = new InitModel.CsjConfig();
                            csjConfig.appId = appId;
                            csjConfig.appName = appName;
                            csjConfig.fullId = fullId;
                            csjConfig.feedId = feedId;
                            csjConfig.interstitialId = interstitialId;
                            csjConfig.videoId = videoId;
                            csjConfig.weight = weight;
                            csjConfig.bannerId = bannerList;
                            model.mCsjConfig = csjConfig;
                            break;
                        case FullDoseAction.SDK.YLH:
                            InitModel.YLHConfig ylhConfig = new InitModel.YLHConfig();
                            ylhConfig.appId = appId;
                            ylhConfig.fullId = fullId;
                            ylhConfig.feedId = feedId;
                            ylhConfig.interstitialId = interstitialId;
                            ylhConfig.videoId = videoId;
                            ylhConfig.weight = weight;
                            ylhConfig.bannerId = bannerList;
                            model.mYLHConfig = ylhConfig;
                            break;
                    }
                }
            }
            // An absent or empty platform array leaves this list empty, which the model overload
            // rejects with 1001.
            model.mPlatform = platform;
            init(context, model, initListener);

            // The raw config is saved only after init returns, and it is saved even if init
            // reported a failure. restore replays this exact string. A failed first init returns
            // before the store is loaded, so it is loaded here then.
            LocalConfigStore localConfigStore = LocalConfigStore.getInstance();
            if (!localConfigStore.loaded) {
                localConfigStore.init(context);
            }
            localConfigStore.editor.putString("spConfigKey", config);
            localConfigStore.editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            if (initListener != null) {
                initListener.onInitFail(new ErrorAction(1000, "init config is not valid json"));
            }
        }
    }

    /**
     * 平台参数为空判断
     */
    private boolean platformParamNull(String param, IInitSDKListener listener, String platform) {
        // TextUtils.isEmpty treats null and "" alike. The label picks the code: both CSJ labels
        // give 1002 and any other label gives 1003. The log line is written even without a
        // listener, and returning true tells init to return at once.
        if (TextUtils.isEmpty(param)) {
            if (listener != null) {
                int reason;
                if (platform.equals("CSJ") || platform.equals("CSJ AppName")) {
                    reason = 1002;
                } else {
                    reason = 1003;
                }
                listener.onInitFail(new ErrorAction(reason, "init " + platform + " found null"));
            }
            BaseTools.logE("Please Check" + platform + "is Null");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查SDK 是否已经初始化 (设置初始化标识(内存级))
     */
    public boolean isInit() {
        // The flag lives only in memory, so it is false again in a new process until init or
        // restore succeeds; every ad method checks it first.
        return SdkState.initialized;
    }

    /**
     * 是否为DEBUG模式
     */
    public void isDebug(boolean isDebug) {
        // Changes only the logging flag that init also sets from isDebug, so a later init
        // overwrites the value set here.
        SdkState.loggingEnabled = isDebug;
    }

    /**
     * 恢复上次配置
     */
    public void restore(Context context) {
        // Replays the last saved JSON only when this process has not initialized yet; an SDK that
        // is already initialized is left as it is.
        if (!isInit()) {
            if (!LocalConfigStore.getInstance().loaded) {
                LocalConfigStore.getInstance().init(context);
            }
            // With no saved config, the default empty string makes restore do nothing. The replay
            // passes no listener, so its outcome shows only through isInit and the logs.
            String config = LocalConfigStore.getInstance().preferences.getString("spConfigKey", "");
            if (!TextUtils.isEmpty(config)) {
                init(context, config, null);
            }
        }
    }

    /**
     * 加载横幅 ad
     */
    public void bannerAd(final Activity activity,
                         final FrameLayout layout,
                         final int adType,
                         IBannerListener adListener) {
        // Every ad method starts with the same two guards. Without init it reports 2001, which
        // requires a non-null listener, and a destroyed activity returns with no callback at all.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // 按算法选择平台
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        int platform;
        // Chooses the platform per request: balance and priority modes receive
        // FullDoseDBBanner.class, so each ad type hands those algorithms its own class; weight
        // mode uses the weighted list, and queue mode rotates through xPlatform.
        switch (FullDoseAction.ALGORITHM_XYZ) {
            case FullDoseAction.ALGORITHM.ALGORITHM_X_BALANCE:
                platform = new ListAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform, FullDoseDBBanner.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Y_WEIGHT:
                platform = new WeightAlgorithm().choosePlatform(recommendAlgorithm.weightPlatform);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Z_PRIORITY:
                platform = new PriorityAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform,
                        recommendAlgorithm.priorityPlatform, FullDoseDBBanner.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_O_QUEUE:
                // 依次轮流
                List<Integer> xPlatform = recommendAlgorithm.xPlatform;
                // AlgorithmCounter.count is one static counter shared by all five ad methods. With
                // xPlatform [CSJ, YLH], counts 0, 1 and 2 pick CSJ, YLH and CSJ, so a banner
                // request followed by a feed request lands on different platforms.
                platform = xPlatform.get(AlgorithmCounter.count++ % xPlatform.size());
                break;
            default:
                platform = FullDoseAction.SDK.UNKNOWN;
                break;
        }
        BaseTools.logE("bannerAd platform:" + platform);
        // UNKNOWN comes either from an unmatched algorithm value or from an algorithm returning
        // it; in both cases the request ends with 2000.
        if (platform == FullDoseAction.SDK.UNKNOWN) {
            adListener.onError(new ErrorAction(2000, "support platform is zero"));
            return;
        }
        // Any other id that an algorithm returns falls to the default branch and ends with 2002.
        switch (platform) {
            case FullDoseAction.SDK.CSJ:
                // On a restart signal from the CSJ side, retryCsjBanner re-enters bannerAd from
                // the top, repeating both guards and a fresh selection, so the retry may go to
                // YLH.
                CsjAdManager.getInstance().loadBanner(activity, layout, adType, adListener, new IErrorReStartListener() {
                    @Override
                    public void errorReStart() {
                        retryCsjBanner(activity, layout, adType, adListener);
                    }
                });
                break;
            case FullDoseAction.SDK.YLH:
                YlhAdManager ylhAdManager = YlhAdManager.getInstance();
                BaseTools.logI("YLH Banner Start");
                // The new banner view replaces the one stored on the shared YlhAdManager, and its
                // id comes from codeIds through BaseTools.getRandomList; loadAD is called only
                // after the field is set.
                ylhAdManager.bannerView = new UnifiedBannerView(
                        activity,
                        BaseTools.getRandomList(ylhAdManager.codeIds),
                        new YlhBannerAdListener(ylhAdManager, adListener, layout, new IErrorReStartListener() {
                            @Override
                            public void errorReStart() {
                                retryYlhBanner(activity, layout, adType, adListener);
                            }
                        })
                );
                ylhAdManager.bannerView.loadAD();
                break;
            default:
                adListener.onError(new ErrorAction(2002, "algorithm fail"));
                break;
        }
    }

    /**
     * Both banner retry helpers only forward to bannerAd; the platform that signalled the restart
     * is not excluded from the new selection.
     */
    private void retryCsjBanner(Activity activity,
                                FrameLayout layout,
                                int adType,
                                IBannerListener adListener) {
        bannerAd(activity, layout, adType, adListener);
    }

    private void retryYlhBanner(Activity activity,
                                FrameLayout layout,
                                int adType,
                                IBannerListener adListener) {
        bannerAd(activity, layout, adType, adListener);
    }

    /**
     * 穿山甲 banner 广告, 失败重启时走 bannerAd
     */

    public void yqsBanner(final Activity activity,
                          final FrameLayout layout,
                          final int adType,
                          IBannerListener adListener) {
        // Unlike bannerAd, this goes straight to CSJ after the same two guards, without consulting
        // any algorithm or advancing AlgorithmCounter.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // Only the first attempt is fixed to CSJ: the restart path goes through bannerAd's
        // selection, so a retry can land on YLH and moves the shared counter in queue mode.
        CsjAdManager.getInstance().loadBanner(activity, layout, adType, adListener, new IErrorReStartListener() {
            @Override
            public void errorReStart() {
                retryYqsBanner(activity, layout, adType, adListener);
            }
        });
    }

    private void retryYqsBanner(Activity activity,
                                FrameLayout layout,
                                int adType,
                                IBannerListener adListener) {
        bannerAd(activity, layout, adType, adListener);
    }

    /**
     * 加载feeds ad
     */
    public void feedAd(final Activity activity,
                       final FrameLayout layout,
                       final int expressWidth,
                       final int expressHeight,
                       IFeedListener adListener) {
        // Same guards as bannerAd; expressWidth and expressHeight are passed unchanged to
        // whichever platform is chosen.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // 按算法选择平台
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        int platform;
        // Selection mirrors bannerAd with FullDoseDBFeed.class, and queue mode advances the same
        // shared counter that the other ad types use.
        switch (FullDoseAction.ALGORITHM_XYZ) {
            case FullDoseAction.ALGORITHM.ALGORITHM_X_BALANCE:
                platform = new ListAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform, FullDoseDBFeed.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Y_WEIGHT:
                platform = new WeightAlgorithm().choosePlatform(recommendAlgorithm.weightPlatform);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Z_PRIORITY:
                platform = new PriorityAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform,
                        recommendAlgorithm.priorityPlatform, FullDoseDBFeed.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_O_QUEUE:
                // 依次轮流
                List<Integer> xPlatform = recommendAlgorithm.xPlatform;
                platform = xPlatform.get(AlgorithmCounter.count++ % xPlatform.size());
                break;
            default:
                platform = FullDoseAction.SDK.UNKNOWN;
                break;
        }
        BaseTools.logE("feedAd platform:" + platform);
        if (platform == FullDoseAction.SDK.UNKNOWN) {
            adListener.onError(new ErrorAction(2000, "support platform is zero"));
            return;
        }
        switch (platform) {
            case FullDoseAction.SDK.CSJ:
                CsjAdManager csjAdManager = CsjAdManager.getInstance();
                BaseTools.logI("CSJ Feed Start");
                // One express ad is requested at the caller's size, while the 640 by 320 image
                // size stays fixed whatever express size is passed.
                AdSlot feedAdSlot = new AdSlot.Builder()
                        .setCodeId(csjAdManager.feedId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressWidth, expressHeight)
                        .setImageAcceptedSize(640, 320)
                        .build();
                // The layout goes to CsjFeedAdListener, which receives the load result; a restart
                // re-runs feedAd with the same size and layout.
                TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(feedAdSlot,
                        new CsjFeedAdListener(csjAdManager, adListener, new IErrorReStartListener() {
                            @Override
                            public void errorReStart() {
                                retryCsjFeed(activity, layout, expressWidth, expressHeight, adListener);
                            }
                        }, layout));
                break;
            case FullDoseAction.SDK.YLH:
                YlhAdManager ylhAdManager = YlhAdManager.getInstance();
                BaseTools.logI("YLH Feed Start");
                // NativeExpressAD takes the caller's size as an ADSize and the feed id read from
                // YlhAdManager at call time.
                NativeExpressAD nativeExpressAD = new NativeExpressAD(
                        activity,
                        new ADSize(expressWidth, expressHeight),
                        ylhAdManager.feedId,
                        new YlhFeedAdListener(ylhAdManager, adListener, layout, new IErrorReStartListener() {
                            @Override
                            public void errorReStart() {
                                retryYlhFeed(activity, layout, expressWidth, expressHeight, adListener);
                            }
                        })
                );
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI.getPolicy());
                builder.setAutoPlayPolicy(1);
                // Feed video auto-plays muted but plays with sound on its detail page; the options
                // are set before loadAD, which asks for one ad.
                builder.setAutoPlayMuted(true);
                builder.setDetailPageMuted(false);
                nativeExpressAD.setVideoOption(builder.build());
                nativeExpressAD.loadAD(1);
                break;
            default:
                adListener.onError(new ErrorAction(2002, "algorithm fail"));
                break;
        }
    }

    /**
     * As with banners, both feed retry helpers only call feedAd again with the original arguments.
     */
    private void retryCsjFeed(Activity activity,
                              FrameLayout layout,
                              int expressWidth,
                              int expressHeight,
                              IFeedListener adListener) {
        feedAd(activity, layout, expressWidth, expressHeight, adListener);
    }

    private void retryYlhFeed(Activity activity,
                              FrameLayout layout,
                              int expressWidth,
                              int expressHeight,
                              IFeedListener adListener) {
        feedAd(activity, layout, expressWidth, expressHeight, adListener);
    }

    /**
     * 开屏 ad
     */
    public void fullAd(final Activity activity,
                       final FrameLayout layout,
                       IFullListener adListener) {
        // The splash path passes no restart listener on either platform, so a failed splash is not
        // retried from this class.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // 按算法选择平台
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        int platform;
        // Selection mirrors bannerAd with FullDoseDBFull.class passed to the balance and priority
        // algorithms.
        switch (FullDoseAction.ALGORITHM_XYZ) {
            case FullDoseAction.ALGORITHM.ALGORITHM_X_BALANCE:
                platform = new ListAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform, FullDoseDBFull.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Y_WEIGHT:
                platform = new WeightAlgorithm().choosePlatform(recommendAlgorithm.weightPlatform);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Z_PRIORITY:
                platform = new PriorityAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform,
                        recommendAlgorithm.priorityPlatform, FullDoseDBFull.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_O_QUEUE:
                // 依次轮流
                List<Integer> xPlatform = recommendAlgorithm.xPlatform;
                platform = xPlatform.get(AlgorithmCounter.count++ % xPlatform.size());
                break;
            default:
                platform = FullDoseAction.SDK.UNKNOWN;
                break;
        }
        BaseTools.logE("fullAd platform:" + platform);
        if (platform == FullDoseAction.SDK.UNKNOWN) {
            adListener.onError(new ErrorAction(2000, "support platform is zero"));
            return;
        }
        switch (platform) {
            case FullDoseAction.SDK.CSJ:
                CsjAdManager csjAdManager = CsjAdManager.getInstance();
                BaseTools.logI("CSJ Full Start");
                // The splash slot asks for a 1080 by 1920 image and sets no express size or ad
                // count.
                AdSlot fullAdSlot = new AdSlot.Builder()
                        .setCodeId(csjAdManager.fullId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build();
                // The last argument is the splash load timeout in milliseconds, so 4000 gives the
                // CSJ splash 4 seconds to load.
                TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(fullAdSlot, new CsjSplashAdListener(csjAdManager, adListener, layout), 4000);
                break;
            case FullDoseAction.SDK.YLH:
                YlhAdManager ylhAdManager = YlhAdManager.getInstance();
                BaseTools.logI("YLH Full Start");
                // fetchAndShowIn loads and displays into the caller's layout in one call, so this
                // SplashAD is not kept on YlhAdManager.
                new SplashAD(activity, ylhAdManager.fullId, new YlhSplashAdListener(ylhAdManager, adListener)).fetchAndShowIn(layout);
                break;
            default:
                adListener.onError(new ErrorAction(2002, "algorithm fail"));
                break;
        }
    }

    /**
     * 插屏 ad
     */
    public void interstitialAd(final Activity activity,
                               IInterstitialListener adListener) {
        // Takes no layout: both platforms receive only the activity, and CsjInterstitialAdListener
        // gets it as well.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // 按算法选择平台
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        int platform;
        // Selection mirrors bannerAd with FullDoseDBInterstitial.class passed to the balance and
        // priority algorithms.
        switch (FullDoseAction.ALGORITHM_XYZ) {
            case FullDoseAction.ALGORITHM.ALGORITHM_X_BALANCE:
                platform = new ListAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform, FullDoseDBInterstitial.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Y_WEIGHT:
                platform = new WeightAlgorithm().choosePlatform(recommendAlgorithm.weightPlatform);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Z_PRIORITY:
                platform = new PriorityAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform,
                        recommendAlgorithm.priorityPlatform, FullDoseDBInterstitial.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_O_QUEUE:
                // 依次轮流
                List<Integer> xPlatform = recommendAlgorithm.xPlatform;
                platform = xPlatform.get(AlgorithmCounter.count++ % xPlatform.size());
                break;
            default:
                platform = FullDoseAction.SDK.UNKNOWN;
                break;
        }
        BaseTools.logE("interstitialAd platform:" + platform);
        if (platform == FullDoseAction.SDK.UNKNOWN) {
            adListener.onError(new ErrorAction(2000, "support platform is zero"));
            return;
        }
        switch (platform) {
            case FullDoseAction.SDK.CSJ:
                CsjAdManager csjAdManager = CsjAdManager.getInstance();
                BaseTools.logI("CSJ Interstitial Start");
                // The express size is fixed at 320 by 320 and cannot be set by the caller, unlike
                // the feed size.
                AdSlot interstitialAdSlot = new AdSlot.Builder()
                        .setCodeId(csjAdManager.interstitialId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(320.0F, 320.0F)
                        .setImageAcceptedSize(640, 320)
                        .build();
                // A restart from the CSJ listener re-runs interstitialAd with the same activity
                // and listener, making a fresh platform choice.
                TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(interstitialAdSlot,
                        new CsjInterstitialAdListener(csjAdManager, adListener,
                                new IErrorReStartListener() {
                                    @Override
                                    public void errorReStart() {
                                        retryCsjInterstitial(activity, adListener);
                                    }
                                }, activity));
                break;
            case FullDoseAction.SDK.YLH:
                YlhAdManager ylhAdManager = YlhAdManager.getInstance();
                BaseTools.logI("YLH Interstitial Start");
                // The new interstitial replaces the one held by YlhAdManager, and its video
                // options are applied to that stored object before loadAD.
                ylhAdManager.interstitialAd = new UnifiedInterstitialAD(
                        activity,
                        ylhAdManager.interstitialId,
                        new YlhInterstitialAdListener(ylhAdManager, adListener, new IErrorReStartListener() {
                            @Override
                            public void errorReStart() {
                                retryYlhInterstitial(activity, adListener);
                            }
                        })
                );
                // The interstitial video starts muted under the Wi-Fi auto-play policy and keeps muted
                // audio on its detail page, unlike feed ads.
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI.getPolicy())
                        .setDetailPageMuted(true)
                        .build();
                ylhAdManager.interstitialAd.setVideoOption(option);
                ylhAdManager.interstitialAd.loadAD();
                break;
            default:
                adListener.onError(new ErrorAction(2002, "algorithm fail"));
                break;
        }
    }

    private void retryCsjInterstitial(Activity activity,
                                      IInterstitialListener adListener) {
        interstitialAd(activity, adListener);
    }

    private void retryYlhInterstitial(Activity activity,
                                      IInterstitialListener adListener) {
        interstitialAd(activity, adListener);
    }

    /**
     * 视频 ad
     */
    public void videoAd(final Activity activity,
                        String rewardName,
                        int rewardAmount,
                        String userID,
                        IVideoListener adListener) {
        // rewardName and rewardAmount reach both platforms' listeners; userID is set only on the
        // CSJ slot and is otherwise passed along to retries.
        if (!isInit()) {
            adListener.onError(new ErrorAction(2001, "please init full dose sdk"));
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // 按算法选择平台
        RecommendAlgorithm recommendAlgorithm = RecommendAlgorithm.getInstance();
        int platform;
        // Selection mirrors bannerAd with FullDoseDBVideo.class passed to the balance and priority
        // algorithms.
        switch (FullDoseAction.ALGORITHM_XYZ) {
            case FullDoseAction.ALGORITHM.ALGORITHM_X_BALANCE:
                platform = new ListAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform, FullDoseDBVideo.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Y_WEIGHT:
                platform = new WeightAlgorithm().choosePlatform(recommendAlgorithm.weightPlatform);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_Z_PRIORITY:
                platform = new PriorityAlgorithm<>().choosePlatform(recommendAlgorithm.xPlatform,
                        recommendAlgorithm.priorityPlatform, FullDoseDBVideo.class);
                break;
            case FullDoseAction.ALGORITHM.ALGORITHM_O_QUEUE:
                // 依次轮流
                List<Integer> xPlatform = recommendAlgorithm.xPlatform;
                platform = xPlatform.get(AlgorithmCounter.count++ % xPlatform.size());
                break;
            default:
                platform = FullDoseAction.SDK.UNKNOWN;
                break;
        }
        BaseTools.logE("videoAd platform:" + platform);
        if (platform == FullDoseAction.SDK.UNKNOWN) {
            adListener.onError(new ErrorAction(2000, "support platform is zero"));
            return;
        }
        switch (platform) {
            case FullDoseAction.SDK.CSJ:
                CsjAdManager csjAdManager = CsjAdManager.getInstance();
                BaseTools.logI("CSJ Video Start");
                // The slot carries the caller's reward name, amount and user id, while the media
                // extra is the fixed text media_extra for every request.
                AdSlot videoAdSlot = new AdSlot.Builder()
                        .setCodeId(csjAdManager.videoId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(500.0F, 500.0F)
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName(rewardName)
                        .setRewardAmount(rewardAmount)
                        .setUserID(userID)
                        .setOrientation(1)
                        .setMediaExtra("media_extra")
                        .build();
                // CsjVideoAdListener also receives the reward values and the activity; its restart
                // re-runs videoAd with all five original arguments.
                TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(videoAdSlot,
                        new CsjVideoAdListener(csjAdManager,
                                new IErrorReStartListener() {
                                    @Override
                                    public void errorReStart() {
                                        retryCsjVideo(activity, rewardName, rewardAmount, userID, adListener);
                                    }
                                },
                                adListener,
                                rewardAmount,
                                rewardName,
                                activity));
                break;
            case FullDoseAction.SDK.YLH:
                YlhAdManager ylhAdManager = YlhAdManager.getInstance();
                BaseTools.logI("YLH Video Start");
                // The reward video object is stored on YlhAdManager before loadAD, replacing any
                // earlier one.
                ylhAdManager.rewardVideoAd = new RewardVideoAD(
                        activity,
                        ylhAdManager.videoId,
                        new YlhVideoAdListener(ylhAdManager, adListener, activity, rewardAmount, rewardName,
                                new IErrorReStartListener() {
                                    @Override
                                    public void errorReStart() {
                                        retryYlhVideo(activity, rewardName, rewardAmount, userID, adListener);
                                    }
                                })
                );
                ylhAdManager.rewardVideoAd.loadAD();
                break;
            default:
                adListener.onError(new ErrorAction(2002, "algorithm fail"));
                break;
        }
    }

    /**
     * Both video retry helpers re-enter videoAd with the original reward values, so a retry that
     * lands on the other platform asks for the same reward.
     */
    private void retryCsjVideo(Activity activity,
                               String rewardName,
                               int rewardAmount,
                               String userID,
                               IVideoListener adListener) {
        videoAd(activity, rewardName, rewardAmount, userID, adListener);
    }

    private void retryYlhVideo(Activity activity,
                               String rewardName,
                               int rewardAmount,
                               String userID,
                               IVideoListener adListener) {
        videoAd(activity, rewardName, rewardAmount, userID, adListener);
    }
}
