/*
 * Public-field holder of the SDK init settings: a debug flag, an algorithm choice, two limits, the
 * platform tags and their priority order, and one block per platform with its app id, ad slot ids
 * and weight.
 */
package com.garbefen.fulldose.model;

import java.util.List;

/**
 * SDK 初始化配置
 */
public class InitModel {

    public boolean isDebug;

    // 算法 FullDoseAction.ALGORITHM
    public int algorithm;

    public int maxReStart;

    public int maxYCount;

    // 平台 tag 集合
    public List<Integer> mPlatform;

    // 优先级平台
    public List<Integer> mPriorityPlatform;

    public CsjConfig mCsjConfig;

    public YLHConfig mYLHConfig;

    public static class CsjConfig {
        public String appId;
        public String appName;
        public String fullId;
        /**
         * A list of banner slot ids, where each other ad type has one id.
         */
        public List<String> bannerId;
        public String feedId;
        public String interstitialId;
        public String videoId;
        public int weight;
    }

    public static class YLHConfig {
        public String appId;
        public String fullId;
        public List<String> bannerId;
        public String feedId;
        public String interstitialId;
        public String videoId;
        public int weight;
    }
}
