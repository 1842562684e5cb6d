package ylh.ad.listener;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.ad.core.AdPlatformManager;

/**
 * YLH platform state, one shared instance per process like CsjAdManager. It keeps the SDK objects
 * that a listener shows or adds once they have loaded.
 */
public class YlhAdManager extends AdPlatformManager {

    public static volatile YlhAdManager instance = null;

    public UnifiedBannerView bannerView;

    public UnifiedInterstitialAD interstitialAd;

    public RewardVideoAD rewardVideoAd;

    /**
     * The volatile field plus the second check under the lock build one instance even when several
     * first calls race.
     */
    public static YlhAdManager getInstance() {
        if (instance == null) {
            synchronized (YlhAdManager.class) {
                if (instance == null) {
                    instance = new YlhAdManager();
                }
            }
        }
        return instance;
    }
}
