package fulldose.sdk.internal.model;

/**
 * A registered platform tag with its weight for the weight algorithm.
 */
public class AdPlatformItem {

    public final int platform;

    /**
     * WeightAlgorithm treats a weight below 0 as 0.
     */
    public final int weight;

    public AdPlatformItem(int platform, int weight) {
        this.platform = platform;
        this.weight = weight;
    }
}
