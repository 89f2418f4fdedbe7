package com.tordania.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 已绑定的设备（本地库存最近连接的一台；battery、connectState 为运行时状态，不入库）
 */
@Entity
public class DeviceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String macAddress;
    private String icon;
    private int deviceBrand;
    private int deviceType;
    private String deviceId;
    private String userId;
    private String sn;
    private String lxId;
    private String otaVersion;
    private String hardwareVersion;
    @Transient
    private int battery;
    @Transient
    private int connectState;

    @Generated(hash = 1462315846)
    public DeviceBean(Long id, String name, String macAddress, String icon, int deviceBrand, int deviceType, String deviceId, String userId, String sn, String lxId, String otaVersion, String hardwareVersion) {
        this.id = id;
        this.name = name;
        this.macAddress = macAddress;
        this.icon = icon;
        this.deviceBrand = deviceBrand;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.userId = userId;
        this.sn = sn;
        this.lxId = lxId;
        this.otaVersion = otaVersion;
        this.hardwareVersion = hardwareVersion;
    }

    @Generated(hash = 1785269413)
    public DeviceBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDeviceBrand() {
        return this.deviceBrand;
    }

    public void setDeviceBrand(int deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLxId() {
        return this.lxId;
    }

    public void setLxId(String lxId) {
        this.lxId = lxId;
    }

    public String getOtaVersion() {
        return this.otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getHardwareVersion() {
        return this.hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getBattery() {
        return this.battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getConnectState() {
        return this.connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
