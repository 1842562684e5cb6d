/*
 * Stand-in for the YLH ad SDK: holds the auto-play policy constant the project uses.
 */
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {

    public enum AutoPlayPolicy {
        WIFI(0);

        private final int policy;

        AutoPlayPolicy(int policy) {
            this.policy = policy;
        }

        public int getPolicy() {
            return policy;
        }
    }
}
