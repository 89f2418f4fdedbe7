package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * No constant means read; only add, delete and update are expressible.
 */
public enum OperateType {
	ADD, /** 添加 */
	DELETE, /** 删除*/
	UPDATE; /** 更新*/
}
