package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Thirty-one constants, ordinals 0 to 30; inserting one shifts every later ordinal. MSG_ constants
 * name single channels beside the general MESSAGE type.
 */
public enum DeviceSettingType {

	ALARM_CLOCK, /** 闹钟提醒 */
	SEDENTARY, /** 久坐提醒 */
	CALL, /** 来电提醒 */
	MESSAGE, /** 消息提醒 */
	MSG_SMS, /** 短信 */
	MSG_WECHAT, /** 微信 */
	MSG_LINE, /** Line */
	MSG_GMAIL, /** Gmail */
	MSG_WHATSAPP, /** Whatsapp */
	HEARTRATE_MEATURE, /** 心率测量 */
	HEARTRATE_ALERT, /** 心率安全提醒 */
	NIGHT_MODE, /** 夜间模式 */
	WRIST_WAY, /** 佩戴方式 */
	SCREEN_DIRECTION, /** 屏幕方向 */
	SCREEN_CONTENT, /** 屏幕显示内容 */
	WEATHER, /** 天气 */
	DIAL_STYLE, /** 表盘样式 */
	HEART_RATE_RANGE, /** 心率范围 */
	SWIMMING_INFO, /** 游泳信息 */
	SPORTS_INFO, /** 运动信息 */
	ENCOURAGE_STEP, /** 步数目标 */
	ENCOURAGE_CALORIE, /** 卡路里目标 */
	ENCOURAGE_DISTANCE, /** 距离目标 */
	WEIGHT_UNIT, /** 体重单位 */
	WEIGHT_TARGET, /** 体重目标 */
	MEASURE_UNIT, /** 计量单位 */
	TIME_FORMAT, /** 时间制 */
	SYNC_HEART_RATE, /** 同步心率/PPG 数据*/
	SPORT_TYPE, /** 运动类型 */
	NO_DISTURB, /** 勿扰时间 */
	PPG, /** PPG */
}
