/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.tordania.common.event;

public class WeightDeleteEvent {
}
