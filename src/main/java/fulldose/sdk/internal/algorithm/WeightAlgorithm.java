/*
 * Draws a platform with chance weight over total weight, counting a negative weight as zero; when
 * the total is 0 it returns UNKNOWN.
 */
package fulldose.sdk.internal.algorithm;

import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;

import fulldose.sdk.internal.model.AdPlatformItem;

import java.util.List;

/**
 * 权重方式: draws a platform with the chance weight / total weight.
 */
public class WeightAlgorithm {

    public int choosePlatform(List<AdPlatformItem> platforms) {
        int total = 0;
        for (AdPlatformItem item : platforms) {
            total += Math.max(item.weight, 0);
        }
        if (total == 0) {
            return FullDoseAction.SDK.UNKNOWN;
        }
        int draw = BaseTools.mRandom.nextInt(total);
        for (AdPlatformItem item : platforms) {
            draw -= Math.max(item.weight, 0);
            // With weights 3 and 1 the total is 4. Draws 0 to 2 go below zero on the first item;
            // draw 3 reaches zero there and goes below on the second.
            if (draw < 0) {
                return item.platform;
            }
        }
        return FullDoseAction.SDK.UNKNOWN;
    }
}
