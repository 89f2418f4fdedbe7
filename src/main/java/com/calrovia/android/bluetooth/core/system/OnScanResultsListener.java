/*
 * Callback passed to startScanning that receives scan results or a scan failure.
 */
package com.calrovia.android.bluetooth.core.system;

import com.calrovia.android.bluetooth.core.bean.BleScanResults;

public interface OnScanResultsListener  {
	
	/** 处理扫描的结果事件 */
	void onScanResults(BleScanResults scannerResults);
	
	/** 异常捕获事件 */
	void onScanFailure();
}
