/*
 * Constant event names shared between the Java side and the game's JS listeners.
 */
package com.game.framework.Core.Event;

/**
 * Names of the events that the framework emits to the game's JS.
 */
public class EventName {
    public static final String EVENT_AD = "EVENT_AD";
}
