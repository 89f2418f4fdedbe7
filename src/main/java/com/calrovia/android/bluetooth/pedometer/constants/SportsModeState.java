/*
 * Two plain int codes for aerobic sync, START 0x00 and END 0x01, unchecked by any type.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

/**
 * 有氧运动同步开始：START （开始）、END （结束）
 * 
 * 
 */
public class SportsModeState {
	public static final int START = 0x00;
	public static final int END = 0x01;
}
