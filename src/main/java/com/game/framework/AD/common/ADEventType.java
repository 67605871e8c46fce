/*
 * Lists the ad events a wrapper can report; the tests' callback table maps each name to a JS
 * function.
 */
package com.game.framework.AD.common;

/**
 * Ad events. Each name is the key that the game's callback table uses for it, so the names
 * must not change.
 */
public enum ADEventType {
    Loaded,
    LoadFailed,
    Clicked,
    Show,
    Close,
    PlayVideoStart,
    PlayVideoEnd,
    PlayVideoFailed
}
