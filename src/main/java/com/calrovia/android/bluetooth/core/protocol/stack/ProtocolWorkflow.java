package com.calrovia.android.bluetooth.core.protocol.stack;

/**
 * Constants are compared by identity, so each step is one shared instance. Inserting or reordering
 * constants changes every later ordinal(), so anything stored or compared by ordinal needs
 * checking whenever this list is edited.
 */
public enum ProtocolWorkflow {

	/**
	 * Declared first, so its ordinal is 0 and values()[0] returns it.
	 */
	FREE,
	
	/** 连接蓝牙设备 */
	CONNECT_DEVICE,
	/** 读取设备基本信息 */
	READ_DEVICE_INFO,
	/** 读取设备特征信息 */
	READ_FEATURE_INFO,
	/** 接收设备密码数据 */
	RECEIVE_PASSWORD,
	/** 为要读取的Characteristic设置notification */
	SET_NOTIFY_FOR_CHARACTERISTICS,
	/** 为要读取的Characteristic设置indicate */
	SET_INDICATE_FOR_CHARACTERISTICS,
	/** 为厨房秤设置notification */
	OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE,

	/** 向设备写广播ID */
	WRITE_BROADCAST_ID,
	/** 接收设备的随机数 */
	RECEIVE_RANDOM_NUMBER,
	/** 向设备写随机数结果 */
	WRITE_XOR_RESULTS,
	/** 向设备写绑定编号 */
	WRITE_BIND_USER_NUMBER,
	/** 向设备写解绑绑定编号 */
	WRITE_UNBIND_USER_NUMBER,
	/** 向设备写用户信息 */
	WRITE_USER_INFO,
	/** 向设备写设置闹钟 */
	WRITE_ALARM_CLOCK,
	/** 向设备写时间 */
	WRITE_UTC_TIME,
	/** 向设备写断开连接命令 */
	WRITE_DISCONNECT,
	/** 向设备写删除指定用户的数据 */
	WRITE_DELETE_USER_RECORD,
	/** 向设备写单位 */
	WRITE_DEVICE_UNIT,
	/** 等待设备断开 */
	WAITING_FOR_DISCONNECT,
	/** 向设备写震动 发声*/
	WRITE_VIBRATION_VOICE,

	/** 向A2计步器写当前状态*/
	WRITE_CURRENT_STATE_FOR_PEDOMETER_A2,
	/** 通知设备开始测量*/
	WRITE_START_MEASURE_COMMAND_TO_DEVICE,
	/** 发送用户信息给计步器*/
	WRITE_USER_MESSAGE_TO_PEDOMETER,
	/** 向计步器写当前状态 */
	WRITE_CURRENT_STATE_TO_PEDOMETER,
	/** 向计步器写目标状态 */
	WRITE_TARGET_STATE_TO_PEDOMETER,
	/** 向计步器写单位转换 */
	WRITE_UNIT_CONVERSION_TO_PEDOMETER,
	/** 计步器用户信息写入完成 */
	WRITE_PEDOMETER_USER_INFO_DONE,
	/** 同步时重写广播ID */
	WRITE_BROADCAST_ID_ON_SYNC,

	/** 配对数据处理中 再过渡一下 */
	PROCESSING_PAIRED_RESULTS,
	/** 同步数据处理中 再过渡一下 */
	PROCESSING_UPLOADED_RESULTS,

	/** MCU步骤 接收设备返回的确认配对指令 */
	RECEIVE_CONFIRM_PAIR,
	/** MCU步骤 向设备写入配对确认命令 */
	WRITE_PAIR_CONFIRM_RESULT,
	/** MCU步骤 随机数比对 */
	WRITE_RANDOM_NUMBER_CHECK_RESULT,

	/** [绑定] 读取设备的ID */
	READ_DEVICE_ID,

	/** 向服务器请求设备ID */
	REQUEST_DEVICE_ID,
	/** [绑定] 向设备写入 配对注册消息 */
	WRITE_REGISTER,
	/** [绑定] 接收配对注册结果 */
	RECEIVE_REGISTER_RESULT,
	/** [绑定] 向设备写入 绑定通知 */
	WRITE_BIND_NOTICE,
	/** [绑定] 接收绑定结果 */
	RECEIVE_BIND_RESULT,
	/** [绑定] 向服务器请求设备绑定状态 */
	REQUEST_BIND_STATE,

	/** [解绑] 向服务器请求设备解绑状态 */
	REQUEST_UNBIND_STATE,
	/** [解绑] 向设备写入 解绑通知 */
	WRITE_UNBIND_NOTICE,
	/** [解绑] 接收解绑结果 */
	RECEIVE_UNBIND_RESULT,

	/** 向手环写入认证确认 */
	WRITE_AUTH_RESPONSE,
	/** 向手环写入认证确认(微信) */
	WRITE_AUTH_RESPONSE_FOR_WECHAT,
	/** 向手环写入初始化结果(微信) */
	WRITE_INIT_RESPONSE_FOR_WECHAT,

	/** 等待手环发送数据 */
	WAITING_TO_RECEIVE_DATA,
	/** 等待向手环发送通话提醒 */
	WAITING_TO_SEND_CALL_MESSAGE,
	/** 开始进行手环测量 */
	START_MEASURE_DATA,
	/** 手环认证 */
	RECEIVE_AUTH,
	/** 手环初始化 */
	RECEIVE_INIT,
	/** 手环初始化认证响应 */
	WRITE_INIT_RESPONSE,
	/** 通知设备进入升级模式 */
	WRITE_UPGRADE_MODE_TO_DEVICE,

	/** Nordic DFU-Start Dfu Command */
	WRITE_START_DFU_COMMAND,
	/** Nordic DFU-Write Dfu Init Command */
	WRITE_INIT_DFU_COMMAND,
	/** Nordic DFU-Write Image Size Command */
	WRITE_IMAGE_SIZE_COMMAND,
	/** Nordic DFU-Send Receive Firmware Image Command */
	WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND,
	/** Nordic DFU- Send Validate Firmware Command */
	WRITE_VALIDATE_FIRMWARE_COMMAND,
	/** Nordic DFU-Activate And Reset Command */
	WRITE_ACTIVATE_AND_RESET_COMMAND,
	/** 向设备写升级文件的内容 */
	WRITE_FILE_DATA_TO_DEVICE,
	/** LS DFU-Write Upgrade File Header */
	WRITE_UPGRADE_FILE_HEADER,
	/** LS DFU-Write File Block Confirm Command */
	WRITE_FILE_BLOCK_CONFIRM_COMMAND,
	/** LS DFU-Write Start Verify Command */
	WRITE_START_VERIFY_COMMAND,
	/** LS DFU-Write File Download Complete Command */
	WRITE_FILE_DOWNLOAD_COMPLETE_COMMAND,
	/** LS DFU-Notify Start Upgrading Command */
	WRITE_START_UPGRADING_NOTIFY_COMMAND,
	/** LS DFU-Analysis Upgrade File */
	ANALYSIS_OTA_FILE,
	/** check device battery */
	CHECK_DEVICE_BATTERY,

	/**
	 * These two steps and the three below have no description. Their meaning is defined only by
	 * the code that handles them.
	 */
	WRITE_WIFI_SSID,
	WRITE_WIFI_PASSWORD,

	/**
	 * The spelling is part of the identifier. Renaming it changes name() and valueOf() lookups by
	 * string, so persisted or logged names stop matching.
	 */
	EXCHNAGE_PASSWD,
	VERIFY_DEVICE,
	WRITE_RANDOM,
	
	/**
	 * The last constant, so its ordinal is values().length - 1. New steps added after it shift
	 * that value.
	 */
	CALL_BACK_BIND_RESULT;
}
