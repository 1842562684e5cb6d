/*
 * Stand-in for the CSJ ad SDK: base for an app's privacy controller; the stand-in asks it nothing.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Empty here; the real class has privacy methods an app overrides.
 */
public abstract class TTCustomController {
}
