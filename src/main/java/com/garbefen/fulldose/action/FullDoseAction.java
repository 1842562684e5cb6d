/*
 * Holds shared ad configuration. The loop limits and the default algorithm are plain non-final
 * static fields that any code can change at runtime, alongside integer codes for the ad platforms
 * and the selection algorithms.
 */
package com.garbefen.fulldose.action;

/**
 * 配置数据
 */
public class FullDoseAction {

    // 重置循环次数
    public static int MAX_RESTART = 3;
    // 最大渠道循环次数
    public static int MAX_Y_COUNT = 5;
    // 当前默认算法
    public static int ALGORITHM_XYZ = ALGORITHM.ALGORITHM_X_BALANCE;

    public static class SDK {

        /**
         * The value -1 keeps the unknown code apart from the platform codes, which run from 0 to
         * 5.
         */
        public static final int UNKNOWN = -1; // 未知
        public static final int CSJ = 0;
        public static final int YLH = 1;
        public static final int QYS = 2;
        public static final int DM = 3;
        public static final int YM = 4;
        public static final int MM = 5;

    }

    public static class ALGORITHM {

        public static final int ALGORITHM_X_BALANCE = 0; // 均衡方式
        public static final int ALGORITHM_Y_WEIGHT = 1; // 权重方式
        public static final int ALGORITHM_Z_PRIORITY = 2; // 优先级方式
        public static final int ALGORITHM_O_QUEUE = 3; // 队列方式

    }

}
