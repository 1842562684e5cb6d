package fulldose.sdk.internal.algorithm;

import fulldose.sdk.internal.model.AdPlatformItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The platforms that init registered, as each algorithm reads them.
 */
public class RecommendAlgorithm {

    private static volatile RecommendAlgorithm instance;

    // 已注册平台, in registration order
    public List<Integer> xPlatform = new ArrayList<>();

    // 权重平台
    public List<AdPlatformItem> weightPlatform = new ArrayList<>();

    // 优先级平台, from the config; may be null
    public List<Integer> priorityPlatform = new ArrayList<>();

    /**
     * The volatile field and the second check under the lock make sure only one instance is built,
     * even when threads race.
     */
    public static RecommendAlgorithm getInstance() {
        if (instance == null) {
            synchronized (RecommendAlgorithm.class) {
                if (instance == null) {
                    instance = new RecommendAlgorithm();
                }
            }
        }
        return instance;
    }

    /**
     * Both lists grow together, so a tag added twice appears twice and gets double its weight
     * share.
     */
    public void addPlatform(int platform, int weight) {
        xPlatform.add(platform);
        weightPlatform.add(new AdPlatformItem(platform, weight));
    }
}
