/*
 * Signals that binding has finished; it carries no data, so receivers act on the type alone.
 */
package com.tordania.common.event;

public class BindCompleteEvent {}
