/*
 * Abstract, serializable base for a device setting: it holds a setting type and an operate type,
 * and leaves each subclass to name its packet profile and to turn itself into bytes. Equality and
 * hash code use only these two type fields, so subclass fields are ignored unless a subclass
 * overrides them. saveSettings stores the whole object as JSON through the device-setting
 * repository. It reuses an existing record if one is found for the user and class, and creates a
 * new one otherwise.
 */
package com.calrovia.android.bluetooth.core.bean;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceSettingType;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;

import java.io.Serializable;
import java.util.UUID;

import lombok.Getter;

/**
 * 设备配置信息
 */
public abstract class BaseDeviceConfig implements Serializable {

    /**
     * 配置类型
     */
    @Getter
    protected DeviceSettingType settingType;
    /**
     * 操作类型
     */
    @Getter
    protected OperateType operateType;

    public void setOperateType(OperateType operateType) {
        this.operateType = operateType;
    }

    public void setSettingType(DeviceSettingType settingType) {
        this.settingType = settingType;
    }


    public abstract PacketProfile getPacketProfile();

    /**
     * 对象序列化
     * @return 字节数组
     */
    public abstract byte[] serializeToBytes(String userId, String deviceType) throws DeviceSettingException;


    @Override
    public String toString() {
        return "BaseDeviceConfig(settingType=" + this.getSettingType() + ", operateType=" + this.getOperateType() + ")";
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BaseDeviceConfig;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseDeviceConfig)) return false;
        final BaseDeviceConfig other = (BaseDeviceConfig) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse to match
        // a base instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$settingType = this.getSettingType();
        final Object other$settingType = other.getSettingType();
        // A null setting type only matches another null; a non-null one is compared with its own
        // equals.
        if (this$settingType == null ? other$settingType != null : !this$settingType.equals(other$settingType))
            return false;
        final Object this$operateType = this.getOperateType();
        final Object other$operateType = other.getOperateType();
        if (this$operateType == null ? other$operateType != null : !this$operateType.equals(other$operateType))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields add 43, so with both types null the hash is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $settingType = this.getSettingType();
        result = result * PRIME + ($settingType == null ? 43 : $settingType.hashCode());
        final Object $operateType = this.getOperateType();
        result = result * PRIME + ($operateType == null ? 43 : $operateType.hashCode());
        return result;
    }

    /**
     * 保存数据
     */
    public void saveSettings(String userId, String deviceType) {
        // The record is looked up by user id and the runtime class's simple name, so each concrete
        // subclass is stored under its own key.
        DeviceSetting setting = RepositoryFactory.getDeviceSettingRepository().get(userId, getClass().getSimpleName());
        if (null == setting) {
            setting = new DeviceSetting();
            // The whole object is written as JSON, including subclass fields, not just the two
            // type fields.
            setting.update(JSON.toJSONString(this));
            setting.setSettingClass(getClass().getSimpleName());
            // The user id is stored in the record's deviceId field.
            setting.setDeviceId(userId);
            // A new record gets a random UUID as its id.
            setting.setId(UUID.randomUUID().toString());
        } else {
            setting.update(JSON.toJSONString(this));
        }
        // Both new and updated records are saved through the same call.
        RepositoryFactory.getDeviceSettingRepository().save(setting);
    }

}
