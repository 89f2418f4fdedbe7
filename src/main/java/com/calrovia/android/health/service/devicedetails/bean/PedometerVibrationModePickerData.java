/*
 * Holds one vibration mode with its display name and keeps the two in step: setting the mode also
 * derives the name through getModeNameByMode, and toString returns that name.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;

public class PedometerVibrationModePickerData {
    private String        modeName;
    private VibrationMode vibrationMode;

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setVibrationMode(VibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
        // Java picks the private VibrationMode overload from the argument's static type. That
        // overload looks up the name and passes it to the public String setter.
        setModeName(vibrationMode);
    }

    public String getModeName() {
        return modeName;
    }

    public VibrationMode getVibrationMode() {
        return vibrationMode;
    }

    private void setModeName(VibrationMode vibrationMode) {
        String result = getModeNameByMode(vibrationMode);
        setModeName(result);
    }

    /**
     * Maps a mode to its fixed display text. A mode with no case returns the initial result
     * unchanged, and a null mode throws NullPointerException at the switch.
     */
    static public String getModeNameByMode(VibrationMode vibrationMode) {
        String result = "";
        switch (vibrationMode) {
            case CONTINUOUS_VIBRATION: {
                result = "持续震动";
                break;
            }
            case INTERMITTENT_VIBRATION1: {
                result = "间歇震动，震动强度不变";
                break;
            }
            case INTERMITTENT_VIBRATION2: {
                result = "间歇震动，震动强度由小变大";
                break;
            }
            case INTERMITTENT_VIBRATION3: {
                result = "间歇震动，震动强度由大变小";
                break;
            }
            case INTERMITTENT_VIBRATION4: {
                result = "震动强度大小循环";
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns null until a name has been set through either setter.
        return modeName;
    }
}
