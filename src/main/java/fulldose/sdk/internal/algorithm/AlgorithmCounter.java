package fulldose.sdk.internal.algorithm;

/**
 * 队列方式: the shared request counter of the queue algorithm.
 */
public class AlgorithmCounter {

    /**
     * One process-wide value starting at 0; nothing in this class resets it.
     */
    public static int count = 0;
}
