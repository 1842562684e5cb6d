package fulldose.sdk.internal.platform.csj.controller;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The CSJ privacy controller handed to the SDK config; it keeps every default.
 */
public class CsjCustomController extends TTCustomController {
}
