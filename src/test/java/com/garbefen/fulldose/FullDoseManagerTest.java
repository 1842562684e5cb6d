/*
 * Drives the FullDoseManager singleton under Robolectric. Each test clears the process-wide SDK
 * state through TestState, inits from a JSON config (usually TestState.CONFIG with some text
 * swapped), then makes ad calls whose listeners are recording proxies. Which platform served a
 * call is read back from the LitePal tables, where a show or an error writes a row tagged with
 * mPlatform. Counting rows before and after a call therefore shows the choice each algorithm
 * setting makes. Failures are checked by the error code text found in the recorded events.
 */
package com.garbefen.fulldose;

import static com.garbefen.fulldose.TestState.config;
import static com.garbefen.fulldose.TestState.events;
import static com.garbefen.fulldose.TestState.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import app.ad.csj.CsjAdManager;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.db.FullDoseDBBanner;
import com.garbefen.fulldose.db.FullDoseDBFeed;
import com.garbefen.fulldose.db.FullDoseDBInterstitial;
import com.garbefen.fulldose.db.FullDoseDBVideo;
import com.garbefen.fulldose.listener.banner.IBannerListener;
import com.garbefen.fulldose.listener.feed.IFeedListener;
import com.garbefen.fulldose.listener.full.IFullListener;
import com.garbefen.fulldose.listener.full.IFullSampleListener;
import com.garbefen.fulldose.listener.interstitial.IInterstitialListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.garbefen.fulldose.listener.other.IInitSDKListener;
import com.garbefen.fulldose.listener.video.IVideoListener;
import com.garbefen.fulldose.listener.video.IVideoSampleListener;
import com.garbefen.fulldose.model.InitModel;
import com.qq.e.comm.util.AdError;
import fulldose.sdk.internal.algorithm.AlgorithmCounter;
import fulldose.sdk.internal.algorithm.RecommendAlgorithm;
import ylh.ad.listener.YlhAdManager;
import ylh.ad.listener.YlhBannerAdListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullDoseManagerTest {

    private final FullDoseManager manager = FullDoseManager.getInstance();
    private Activity activity;
    private FrameLayout layout;

    @Before
    public void setUp() {
        // The reset must run before the activity is built and before any init, or flags, counters
        // and ad managers left by the previous test would carry over.
        TestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FrameLayout(activity);
    }

    private void init(String config) {
        manager.init(activity, config, recorder(IInitSDKListener.class));
    }

    /**
     * Counts rows of one record class for one platform tag across all days; the tag is bound as
     * text because the where clause takes string arguments.
     */
    private static int rows(Class<?> record, int platform) {
        return LitePal.where("mPlatform = ?", String.valueOf(platform)).count(record);
    }

    /** Runs one ad call and tells which platform wrote the row of its show or error. */
    private static int chosen(Class<?> record, Runnable call) {
        int before0 = rows(record, 0);
        int before1 = rows(record, 1);
        call.run();
        // Platform 0 is checked first, so a call that added rows for both platforms reports 0, and
        // -1 means neither gained a row. Example: banner counts of 2 and 0 before and 2 and 1
        // after give 1.
        return rows(record, 0) > before0 ? 0 : rows(record, 1) > before1 ? 1 : -1;
    }

    private int banner() {
        return chosen(FullDoseDBBanner.class, () -> manager.bannerAd(activity, layout, 800, recorder(IBannerListener.class)));
    }

    private int feed() {
        return chosen(FullDoseDBFeed.class, () -> manager.feedAd(activity, layout, 500, 500, recorder(IFeedListener.class)));
    }

    private int interstitial() {
        return chosen(FullDoseDBInterstitial.class, () -> manager.interstitialAd(activity, recorder(IInterstitialListener.class)));
    }

    @Test
    public void initSetsUpEachPlatformOnceAndStoresItsIds() {
        // Calling init twice tests re-init: both calls report success, yet the platform list holds
        // each tag once and the CSJ banner ids are not doubled.
        init(TestState.CONFIG);
        init(TestState.CONFIG);
        assertEquals(Arrays.asList("onInitSuccess", "onInitSuccess"), events);
        assertTrue(manager.isInit());
        // xPlatform follows the order of the platform array (tag 0, then 1), while
        // priorityPlatform copies priority_platform [1,0].
        assertEquals(Arrays.asList(0, 1), RecommendAlgorithm.getInstance().xPlatform);
        assertEquals(Arrays.asList(1, 0), RecommendAlgorithm.getInstance().priorityPlatform);
        assertEquals(Collections.singletonList("b0"), CsjAdManager.getInstance().codeIds);
        assertEquals("v1", YlhAdManager.getInstance().videoId);
    }

    @Test
    public void initReportsEachFailureCode() {
        // The failing inputs, in order: a null model, an empty platform array, a blank CSJ app_id,
        // a blank CSJ app_name and a blank YLH app_id; each code only needs to appear somewhere,
        // with 1002 heard exactly twice.
        manager.init(activity, (InitModel) null, recorder(IInitSDKListener.class));
        init("{\"platform\":[]}");
        init(config("\"a0\"", "\"\""));
        init(config("\"demo\"", "\"\""));
        init(config("\"a1\"", "\"\""));
        assertFalse(manager.isInit());
        // Adds a third platform with the unknown tag 5 to the full config; init still succeeds
        // with it present.
        init(config("]}", ",{\"tag\":5}]}"));
        assertTrue(manager.isInit());
        String heard = events.toString();
        for (String code : new String[]{"code=1000", "code=1001", "code=1002", "code=1003", "code=1004"}) {
            assertTrue(code + " in " + heard, heard.contains(code));
        }
        // split yields one more piece than there are matches, so length - 1 counts the occurrences
        // of code=1002.
        assertEquals(2, heard.split("code=1002").length - 1);
        assertEquals("onInitSuccess", events.get(events.size() - 1));
    }

    @Test
    public void initParsesPriorityFromTextAndMissingBannerIdsAsEmpty() {
        // The priority list becomes ["1",0], a number written as text, and the CSJ banner_id key
        // is removed, so the CSJ banner id list is expected to be empty.
        init(config("[1,0]", "[\"1\",0]", "\"banner_id\":[\"b0\"],", ""));
        assertEquals(Arrays.asList(1, 0), RecommendAlgorithm.getInstance().priorityPlatform);
        assertEquals(Collections.emptyList(), CsjAdManager.getInstance().codeIds);
    }

    @Test
    public void initFromModelAndDebugSwitchTheLog() {
        InitModel model = new InitModel();
        model.mPlatform = Collections.singletonList(1);
        model.mYLHConfig = new InitModel.YLHConfig();
        model.mYLHConfig.appId = "a1";
        model.mYLHConfig.bannerId = Collections.singletonList("b1");
        manager.init(activity, model, recorder(IInitSDKListener.class));
        assertTrue(manager.isInit());
        assertEquals(Collections.singletonList(1), RecommendAlgorithm.getInstance().xPlatform);
        // The model sets no debug flag, so nothing is logged under the SDK tag until isDebug(true)
        // below.
        assertTrue(ShadowLog.getLogsForTag(BaseTools.TAG).isEmpty());

        manager.isDebug(true);
        // Only YLH (1) is registered, so the banner must come from it, and the debug log must name
        // that platform.
        assertEquals(1, banner());
        assertTrue(ShadowLog.getLogsForTag(BaseTools.TAG).toString().contains("bannerAd platform:1"));
    }

    @Test
    public void balancedChoiceTakesTheFewestRowsOfTheTypeToday() {
        init(TestState.CONFIG);
        // Both platforms have zero banner rows today, and 0 is chosen.
        assertEquals(0, banner());
        // Yesterday's banner rows and today's rows of another type are not counted.
        for (int i = 0; i < 3; i++) {
            FullDoseDBBanner old = new FullDoseDBBanner();
            old.mPlatform = 1;
            // Dated 24 hours earlier; each loop also writes a platform-1 feed row for today.
            old.mTime = System.currentTimeMillis() - 24 * 3600 * 1000L;
            old.save();
            app.ad.db.AdRecordWriter.saveFeed(1);
        }
        // Today's banner counts are 1 for platform 0 and 0 for platform 1, so 1 is chosen; after
        // that both are 1 and 0 wins again.
        assertEquals(1, banner());
        assertEquals(0, banner());
    }

    @Test
    public void priorityChoiceKeepsOrderUpToTheCapThenBalances() {
        // Priority order [1,0] with max_y_count 2: platform 1 serves the first two interstitials.
        // Balancing then takes over and picks 0 three times, because platform 0 has 0, 1 and then
        // 2 rows against platform 1's 2, and the tie also goes to 0.
        init(config("\"algorithm\":0", "\"algorithm\":2"));
        assertEquals(Arrays.asList(1, 1, 0, 0, 0), Arrays.asList(interstitial(), interstitial(),
                interstitial(), interstitial(), interstitial()));
        // Without a priority list the registration order counts.
        init(config("\"algorithm\":0", "\"algorithm\":2", "\"priority_platform\":[1,0],", ""));
        assertEquals(0, feed());
    }

    @Test
    public void weightChoiceDrawsByWeightAndNeverDrawsZero() {
        // A fixed seed makes the 400 draws repeatable. Weights 3 and 1 expect platform 0 about 300
        // times (3/4 of 400), and the 260 to 340 bounds allow for spread.
        BaseTools.mRandom = new Random(7);
        init(config("\"algorithm\":0", "\"algorithm\":1"));
        int[] drawn = new int[2];
        for (int i = 0; i < 400; i++) {
            drawn[feed()]++;
        }
        assertTrue(Arrays.toString(drawn), drawn[0] > 260 && drawn[0] < 340);

        // Only the CSJ weight changes from 3 to 0 while YLH keeps 1, so every draw must be
        // platform 1.
        init(config("\"algorithm\":0", "\"algorithm\":1", "\"weight\":3", "\"weight\":0"));
        for (int i = 0; i < 50; i++) {
            assertEquals(1, feed());
        }
        // The second pair turns the YLH weight 1 into 0 as well; with a total weight of zero the
        // feed call reports code 2000 instead of drawing.
        init(config("\"algorithm\":0", "\"algorithm\":1", "\"weight\":3", "\"weight\":0", "\"weight\":1", "\"weight\":0"));
        manager.feedAd(activity, layout, 500, 500, recorder(IFeedListener.class));
        assertTrue(events.toString(), events.get(events.size() - 1).contains("code=2000"));
    }

    @Test
    public void queueChoiceRotatesAcrossAdTypes() {
        init(config("\"algorithm\":0", "\"algorithm\":3"));
        // The rotation advances on every call of any type, so the alternation shows across banner,
        // feed and interstitial rather than within one type.
        assertEquals(Arrays.asList(0, 1, 0, 1), Arrays.asList(banner(), feed(), interstitial(), banner()));
    }

    @Test
    public void adCallsFailBeforeInitAndWithNoPlatform() {
        // Before any init, an ad call reports code 2001 to its listener.
        manager.fullAd(activity, layout, recorder(IFullListener.class));
        assertTrue(events.get(0).contains("code=2001"));
        // The only platform has the unknown tag 5, which leaves nothing to choose, so the banner
        // reports code 2000.
        init("{\"platform\":[{\"tag\":5}]}");
        manager.bannerAd(activity, layout, 800, recorder(IBannerListener.class));
        assertTrue(events.toString(), events.get(events.size() - 1).contains("code=2000"));
    }

    @Test
    public void errorRestartsUpToMaxThenResets() {
        // CSJ only, with the banner id blanked, so every load fails in the stub. With max_restart
        // 2, one call plus two restarts give three onError events and three error rows, after
        // which the CSJ banner error count is back to 0.
        init(TestState.csjOnly("\"b0\"", "\"\""));
        events.clear();
        manager.bannerAd(activity, layout, 800, recorder(IBannerListener.class));
        assertEquals(3, events.size());
        assertEquals(3, rows(FullDoseDBBanner.class, 0));
        assertEquals(0, CsjAdManager.getInstance().bannerErrorCount);

        // The video's caller hears onError once, after the retries.
        init(TestState.csjOnly("\"v0\"", "\"\""));
        events.clear();
        // With video_id blanked, each of the three failed attempts still writes a video row.
        manager.videoAd(activity, "coin", 10, "u1", recorder(IVideoListener.class));
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onError"));
        assertEquals(3, rows(FullDoseDBVideo.class, 0));
    }

    @Test
    public void retryChoosesAgainAndShowResetsTheCount() {
        // Queue algorithm with the CSJ banner id blanked: the first try goes to CSJ and fails, and
        // the restart chooses again. The queue has moved on to YLH, which shows, and only that
        // show writes a YLH row.
        init(config("\"algorithm\":0", "\"algorithm\":3", "\"b0\"", "\"\""));
        events.clear();
        manager.bannerAd(activity, layout, 800, recorder(IBannerListener.class));
        assertEquals("onError", events.get(0).substring(0, 7));
        assertTrue(events.contains("onAdShow"));
        assertEquals(1, rows(FullDoseDBBanner.class, 1));

        // A preset error count of 2 and the queue rewound to 0 send the feed to CSJ, whose feed id
        // is intact, so its show must put the count back to 0.
        CsjAdManager.getInstance().feedErrorCount = 2;
        AlgorithmCounter.count = 0;
        manager.feedAd(activity, layout, 500, 500, recorder(IFeedListener.class));
        assertEquals(0, CsjAdManager.getInstance().feedErrorCount);
    }

    @Test
    public void ylhBannerCodesThatAreNotRetried() {
        YlhAdManager ylh = YlhAdManager.getInstance();
        int[] restarts = {0};
        IErrorReStartListener restart = () -> restarts[0]++;
        init(TestState.CONFIG);
        // The listener is built directly with a counting restart callback, so no load is needed;
        // codes 100133 and 102006 must not restart, while 5004 must restart once.
        YlhBannerAdListener listener = new YlhBannerAdListener(ylh, null, layout, restart);
        listener.onNoAD(new AdError(100133, "x"));
        listener.onNoAD(new AdError(102006, "x"));
        assertEquals(0, restarts[0]);
        listener.onNoAD(new AdError(5004, "x"));
        assertEquals(1, restarts[0]);
    }

    @Test
    public void configIsSavedAndRestoreReplaysItOnce() {
        // A first init that fails still saves the config (it loads the store itself).
        init(config("\"a0\"", "\"\""));
        assertTrue(events.get(0).contains("code=1002"));
        // The saved value is the raw JSON text, compared character for character with the config
        // that was passed in.
        String saved = activity.getSharedPreferences("fulldose_config", Context.MODE_PRIVATE).getString("spConfigKey", "");
        assertEquals(config("\"a0\"", "\"\""), saved);

        init(TestState.CONFIG);
        // The reset clears the init flag and the store's loaded flag, so isInit can only be true
        // again if restore inits from the saved CONFIG.
        TestState.reset();
        manager.restore(activity);
        assertTrue(manager.isInit());
        assertEquals(Arrays.asList(0, 1), RecommendAlgorithm.getInstance().xPlatform);

        // The saved config is overwritten with a CSJ-only one; because xPlatform stays [0,1] after
        // a second restore, that restore must not re-apply the store.
        activity.getSharedPreferences("fulldose_config", Context.MODE_PRIVATE).edit()
                .putString("spConfigKey", TestState.csjOnly()).commit();
        manager.restore(activity);
        assertEquals(Arrays.asList(0, 1), RecommendAlgorithm.getInstance().xPlatform);
    }

    @Test
    public void sampleManagerForwardsItsCalls() {
        InitModel model = new InitModel();
        model.mPlatform = Collections.singletonList(0);
        model.mCsjConfig = new InitModel.CsjConfig();
        model.mCsjConfig.appId = "a0";
        model.mCsjConfig.appName = "demo";
        model.mCsjConfig.fullId = "f0";
        model.mCsjConfig.videoId = "v0";
        model.mCsjConfig.feedId = "d0";
        model.mCsjConfig.bannerId = Collections.singletonList("b0");
        // The sample manager's init goes through FullDoseManager, so the shared manager reports
        // isInit, and its ad calls take the simpler sample listeners.
        SampleFullDoseManager sample = SampleFullDoseManager.getInstance();
        sample.init(activity, model);
        assertTrue(manager.isInit());

        sample.videoAd(activity, "coin", 10, "u1", recorder(IVideoSampleListener.class));
        // The whole video flow is heard during the call, in order, with the amount 10 and the name
        // coin passed through to the reward check.
        assertEquals(Arrays.asList("onAdShow", "onRewardVerify[true, 10, coin]", "onAdClose"), events);

        sample.bannerCsj(activity, layout, 800);
        // The banner's placeholder view is added to the layout as its single child.
        assertEquals(1, layout.getChildCount());
        sample.feedAd(activity, layout);
        assertEquals(1, rows(FullDoseDBFeed.class, 0));

        events.clear();
        sample.fullAd(activity, layout, recorder(IFullSampleListener.class));
        // The full-screen ad finishes through a delayed task on the main looper, so the looper is
        // advanced 5 seconds before overSkip is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Collections.singletonList("overSkip"), events);
    }
}
