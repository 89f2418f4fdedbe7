package com.calrovia.android.bluetooth.core.system;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.calrovia.android.bluetooth.core.bean.constant.BluetoothStatus;
import com.calrovia.android.bluetooth.core.system.connect.OnBluetoothGattListener;
import com.calrovia.android.bluetooth.core.system.gatt.common.DeviceConnectInfo;

import java.util.List;

/**
 * The MSG_ codes are implicitly public static final ints and must stay distinct, since each code
 * names one GATT operation. Scan and cancel report only whether the call was accepted (a boolean),
 * connect the BluetoothGatt it opened (null if refused), not the final outcome. Connection results
 * arrive through OnBluetoothGattListener, and scan results through OnScanResultsListener.
 */
public interface ISystemBluetoothlayer{
	
	/** 消息类型:连接指定蓝牙设备*/
	int MSG_CONNECT_WITH_BLUETOOTH_DEVICE = 0x01;
	/** 消息类型:获取指定蓝牙设备的服务列表*/
	int MSG_DISCOVER_SERVICES = 0x03;
	/** 消息类型:断开指定的蓝牙设备*/
	int MSG_DISCONNECT = 0x04;
	/** 消息类型:释放BluetoothGatt对象*/
	int MSG_CLOSE_GATT = 0x05;
	/** 消息类型:重新连接BluetoothGatt对象*/
	int MSG_RECONNECT_GATT = 0x07;
	
	/**
	 * @return 移动设备是否支持BLE
	 */
	boolean isLowEnergySupported();
	
	/**
	 * @param context:上下文
	 * @return 是否初始化成功,初始化成功返回true,否则返回false
	 */
	boolean initWithContext(Context context);
	
	/**
	 * @param deviceID:蓝牙设备地址
	 * <br>
	 * 	停止扫描操作
	 * @return true:停止API调用成功;否则false
	 */
	boolean stopScanning(String deviceID);
	
	/**
	 * 重置蓝牙设备的状态
	 */
	void resetBluetoothStatus(BluetoothStatus status);
	
	/**
	 * 获取蓝牙设备的状态
	 */
	String getBluetoothStatus();
	
	/**
	 * @param scannerListener:扫描结果listener
	 * <br>
	 * 	执行扫描操作
	 * @return true:扫描API调用成功;否则false
	 */
	boolean startScanning(OnScanResultsListener scannerListener);
	
	/**
	 * @return true:当前手机正在扫描BLE设备
	 */
	boolean isScanning();
	
	/**
	 * @return
	 * <br>
	 * true:手机蓝牙已经打开
	 */
	boolean isBluetoothEnabled();
	
	
	
	/**
	 * @return
	 * <br>
	 * 是否通过代码开启蓝牙
	 */
	boolean isEnabeBluetoothWithCode();

	/**
	 * @return
	 * <br>
	 * 是否通过代码关闭蓝牙
	 */
	boolean isDisableBluetoothWithCode();

	
	/**
	 * @param deviceConnectInfo:设备连接信息
	 * @param gattListener:连接回调
	 * <br>
	 * 建立蓝牙设备连接
	 * @return 连接API调用成功时为发起的BluetoothGatt(连接完成前也可用它取消);否则null
	 */
	BluetoothGatt connectBluetoothDevice(DeviceConnectInfo deviceConnectInfo, OnBluetoothGattListener gattListener);
	/**
	 * @param macAddress:蓝牙设备地址
	 * @return
	 * <br>
	 * 创建指定地址的蓝牙设备对象
	 */
	BluetoothDevice createBluetoothDevice(String macAddress);
	/**
	 * @param macAddress:蓝牙设备地址
	 * @return BluetoothDevice:
	 * <br>
	 * 从手机连接池中获取指定连接中的蓝牙设备对象
	 */
	BluetoothDevice checkDeviceConnectStateFromSystem(String macAddress);
	
	/**
	 * @param macAddress:蓝牙设备地址
	 * @param bluetoothGatt:蓝牙服务对象
	 * <br>
	 * 	发现蓝牙设备服务列表,该API要求蓝牙设备已经连接上
	 */
	void discoverGattService(BluetoothGatt bluetoothGatt ,String macAddress);
	
	/**
	 * @param bluetoothGatt:蓝牙服务对象
	 * @param macAddress:蓝牙地址
	 * @param connectListener:连接回调
	 * <br>
	 * 	关闭蓝牙服务连接
	 */
	void closeBluetoothGatt(BluetoothGatt bluetoothGatt ,String macAddress, OnBluetoothGattListener connectListener);
	/**
	 * @param bluetoothGatt:蓝牙服务对象
	 * <br>
	 * 	重新连接蓝牙服务
	 */
	void reconnectBluetoothGatt(BluetoothGatt bluetoothGatt);	
	/**
	 * 获取|返回 已经连接的所有设备
	 */
	List<BluetoothDevice> getConnectedBleDevices(); 

	
	
	/**
	 * 销毁当前实例
	 */
	void destoryInstance();
	
	/**
	 * 取消链路连接
	 * @param device:蓝牙服务对象
	 * @param macAddress:蓝牙地址
	 * @return true:取消成功;否则false
	 */
	boolean cancelBluetoothDeviceConnection(BluetoothGatt device, String macAddress);
	
	/** 获取Gatt处理器的重置状态 */
	boolean getGattHandlerResetStatus();
	
	/** 更新Gatt处理器的重置状态 */
	void updateGattHandlerResetStatus(boolean isUpdate);
	
	/**
	 * Unlike startScanning, this takes no listener and returns nothing, so the call itself reports
	 * neither results nor failure.
	 */
	void startBluetoothDiscovery();
}
