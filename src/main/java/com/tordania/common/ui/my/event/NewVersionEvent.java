/*
 * Empty marker event; receivers re-read AppConfig's new-version flag.
 */
package com.tordania.common.ui.my.event;

public class NewVersionEvent {
}
