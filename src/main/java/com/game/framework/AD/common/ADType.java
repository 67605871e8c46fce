/*
 * Declares the two ad kinds the framework tells apart.
 */
package com.game.framework.AD.common;

/**
 * The kinds of ad that the wrappers serve.
 */
public enum ADType {
    BANNER,
    INTERSTITIAL
}
