/*
 * Static helpers that read locale and build properties, plus getIMEI, which finds a device
 * identifier by trying several sources in turn. Those sources are the telephony device id on API
 * 28 and below, then the value held by AppConfig, then a text file under Constants.UUID_DIR, and
 * last a new random UUID. Whatever value is found is written back to AppConfig. A newly generated
 * UUID is also written to the file, so later calls and reinstalls that keep the file return the
 * same id.
 */
package com.tordania.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tordania.common.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * 获取系统的环境参数
 * @name:SystemUtil
 */

public class SystemUtil {

    private static final String TAG = "SystemUtil";


    /**
     * 获取当前手机系统语言。
     *
     * @return 返回当前系统语言代码。例如：当前设置的是“中文-中国”，则返回“zh”
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前系统上的语言列表(Locale列表)
     *
     * @return  语言列表
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌，为空时返回空字符串
     */
    public static String getDeviceBrand() {
        return TextUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND;
    }
    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * 获取uuid
     */
    public static String getIMEI(Context ctx) {

        // Starts as the empty string, so if the first step throws, the outer catch swallows it and
        // the caller gets "" back rather than null.
        String uuid = "";

        try {
            // 这个方法需要android.Manifest.permission.READ_PHONE_STATE权限
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

            //DEVICE_ID可能为null
            if (Build.VERSION.SDK_INT <= 28 && tm != null){
                // A missing READ_PHONE_STATE permission is caught here on its own, so uuid stays
                // "" and the lookup falls through to the stored sources instead of aborting.
                try {
                    uuid = tm.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                LogUtil.d(TAG + " getDeviceId uuid->" + uuid);
            }

            // Each fallback runs only while uuid is still null or empty; TextUtils.isEmpty covers
            // the null that getDeviceId can return.
            if (TextUtils.isEmpty(uuid)){
                //APP本地生成的uuid
                uuid = AppConfig.getInstance().getDeviceUUID();
                LogUtil.d(TAG + " AppConfig getDeviceUUID->" + uuid);
            }
            if (TextUtils.isEmpty(uuid)){
                //读取本地存储的
                uuid = readUUID();
                LogUtil.d(TAG + " local readUUID ->" + uuid);
            }
            if (TextUtils.isEmpty(uuid)){
                //生成一个UUID
                uuid = UUID.randomUUID().toString();
                // This only runs when readUUID gave "", and writeUUID leaves an existing file
                // untouched, so an existing but empty file stays empty.
                writeUUID(uuid); //存储到本地
                AppConfig.getInstance().setDeviceUUID(uuid);
                LogUtil.d(TAG + " randomUUID ->" + uuid);

            } else {
                //这个值存储到本地，方便判断是否是新设备或者是以前登录过的设备
                AppConfig.getInstance().setDeviceUUID(uuid);
            }

            LogUtil.d(TAG + " last uuid->" + uuid);

        } catch (Exception e){
            // Any failure, for example from AppConfig, ends here, and the method returns whatever
            // uuid held at that point, possibly "".
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * Returns the whole file as text, decoded with the platform default charset, or "" when the
     * file does not exist or reading throws IOException.
     */
    private static String readUUID() {
        FileInputStream inputStream = null;
        String result = "";
        File file = new File(Constants.UUID_DIR,"tintin_device_uuid.txt");
        if(!file.exists()){
            return result;
        }
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // The buffer is sized from available() and filled by one read call, so the file is
            // taken to be small and local.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            bout.write(buffer,0,size);
            result = bout.toString();
            bout.close();
            inputStream.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the directory if needed and writes the id only when the file is absent, so the first
     * stored id is never overwritten.
     */
    private static void writeUUID(String uuid) {
        FileOutputStream outputStream = null;
        File f = new File(Constants.UUID_DIR);
        if (!f.exists()){
            f.mkdirs();
        }
        File file = new File(Constants.UUID_DIR, "tintin_device_uuid.txt");
        if(file.exists()){
            return;
        }
        try {
            outputStream = new FileOutputStream(file);
            // Encodes with the default charset, the same one bout.toString() uses when readUUID
            // decodes it.
            outputStream.write(uuid.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
