/*
 * Holds the fallback placement ids, which AppActivity's ads end up on because it passes empty ids.
 */
package com.game.framework;

/**
 * The app's ad placements: the ad wrappers take these when they are given an empty id.
 */
public class AppConfig {
    public static final String Banner_ID = "banner_default";
    public static final String INTERSTITIAL_ID = "interstitial_default";
}
