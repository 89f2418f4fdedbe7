/*
 * Empty marker event class that carries no data.
 */
package com.tordania.health.event;

public class RecordRefreshEvent {
}
