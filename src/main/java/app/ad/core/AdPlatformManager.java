/*
 * Holds ad configuration and error counters as public mutable fields. A subclass instance such as
 * the CsjAdManager singleton shares these with its listeners, so retry counts persist between
 * loads.
 */
package app.ad.core;

import java.util.List;

public abstract class AdPlatformManager {

    public String logTag;

    public String adCode;

    //Code集合
    public List<String> codeIds;

    public String fullId;

    public String feedId;

    public String interstitialId;

    public String videoId;

    //Banner错误计数
    public int bannerErrorCount = 0;

    //插屏错误计数
    public int interstitialErrorCount = 0;

    //激励视频错误计数
    public int videoErrorCount = 0;

    //Feed错误计数
    public int feedErrorCount = 0;

    public String region;

    public String placement;

}
