/*
 * Builds the unbind row of the device settings list. A tap asks LZDeviceService to unbind the
 * device by its id, not its MAC. Success shows a toast and finishes the hosting activity; failure
 * only shows a toast and leaves the screen open.
 */
package com.calrovia.android.health.service.devicedetails.item.builder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.device.scale.application.interfaces.callback.OnResultCallback;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

/**
 * @ClassName UnBindBuilder
 * @Description 解除绑定
 */
public class UnBindBuilder implements SettingFactory.Builder {

    /**
     * The unbind row. A tap unbinds the device through the service; on success the settings screen
     * closes, since the device is gone.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        // Only setShowUnBind and the listener are set, so the row has no title or value.
        return new SettingItem.Builder()
                .setShowUnBind(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LZDeviceService.getInstance().unBindDevice(device.getId(), new OnResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showCenterShowToast(context, "解绑成功");
                                context.finish();
                            }

                            @Override
                            public void onFailed(int error, String msg) {
                                // error and msg are ignored; every failure gives the same toast
                                // and the screen stays open.
                                ToastUtil.showCenterShowToast(context, "解绑失败");
                            }
                        });
                    }
                })
                .build();
    }
}
