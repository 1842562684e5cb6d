package fulldose.sdk.internal.algorithm;

import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 优先级方式: the first platform in priority order that has fewer than MAX_Y_COUNT rows today;
 * when every one has reached it, the balanced choice.
 */
public class PriorityAlgorithm<T> {

    public int choosePlatform(List<Integer> platforms, List<Integer> priority, Class<? extends T> recordClass) {
        if (platforms == null || platforms.isEmpty()) {
            return FullDoseAction.SDK.UNKNOWN;
        }
        List<Integer> order = new ArrayList<>();
        if (priority != null) {
            for (Integer platform : priority) {
                // Priority tags that are not among the platforms are dropped.
                if (platforms.contains(platform)) {
                    order.add(platform);
                }
            }
        }
        // Unprioritised platforms follow: platforms [1,2,3] with priority [3,9] try 3 first, then
        // 1 and 2.
        order.addAll(BaseTools.getDiffList(platforms, order));
        for (Integer platform : order) {
            // Each check here runs its own count query.
            if (ListAlgorithm.todayCount(platform, recordClass) < FullDoseAction.MAX_Y_COUNT) {
                return platform;
            }
        }
        // Once every platform has reached the cap, the one with the fewest rows today wins.
        return new ListAlgorithm<T>().choosePlatform(platforms, recordClass);
    }
}
