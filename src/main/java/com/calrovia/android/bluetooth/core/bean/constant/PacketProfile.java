package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Command codes of the device protocols. A6 (scale, blood pressure) codes are 16 bits and lead a
 * packet's data; A5 (pedometer) codes are one byte. A request and its answer share a code.
 */
public enum PacketProfile {
    UNKNOWN(0x00),
    EXCEPTION(0xFF),
    PACKET_RESPONSE_COMMAND(0x01),

    // A6: measurement data
    DEVICE_A6_WEIGHT_DATA(0x1001),
    BP_MEASURE_DATA(0x1002),
    REAL_TIME_MEASURE_DATA(0x1003),
    GET_BP_MEASURE_DATA(0x1004),
    // A6: pairing
    DEVICE_REGISTE_RESULT(0x2001),
    DEVICE_A6_BIND_RESULT(0x2002),
    DEVICE_A6_UNBIND_RESULT(0x2003),
    DEVICE_A6_UNBIND_NOTICE(0x2004),
    DEVICE_A6_MEASURE_SETTING(0x2005),
    // A6: scale settings
    PUSH_TARGET_TO_WEIGHT_FOR_A6(0x3001),
    PUSH_FORMULA_TO_WEIGHT_FOR_A6(0x3002),
    PUSH_HEART_RATE_SWITCH_FOR_A6(0x3003),
    PUSH_UNIT_TO_WEIGHT_FOR_A6(0x3004),
    RECEIVE_TARGET_TO_WEIGHT_FOR_A6(0x3101),
    RECEIVE_UNIT_TO_WEIGHT_FOR_A6(0x3102),
    RECEIVE_USER_INFO_TO_WEIGHT_FOR_A6(0x3103),

    // A5: data uploaded by the pedometer
    PEDOMETER_DEVIE_INFO(0x50),
    PER_HOUR_MEASUREMENT_DATA(0x57),
    HEART_RATE_DATA(0x7D),
    SLEEP_DATA(0x83),
    DAILY_MEASUREMENT_DATA(0x8B),
    RUNNING_CALORIE_DATA(0x74),
    HEART_RATE_STATISTICS(0x75),
    SWIMMING_LAPS(0x76),
    RUNNING_HEART_RATE_DATA(0x73),
    RUNNING_STATUS_DATA(0x78),
    BLOOD_OXYGEN_DATA(0x79),
    SPORTS_MODE_NOTIFY(0xE1),
    SPORTS_STATUS_DATA(0xE2),
    SPORTS_PACE_DATA(0xE3),
    SPORTS_HEART_RATE_DATA(0xE4),
    SPORTS_CALORIE_DATA(0xE5),
    HEART_BEAT_DATA(0xE6),
    NEW_MEASURE_DATA(0xE7),
    QUERY_DEVICE_CONFIG_INFO(0x49),
    UPLOAD_DEVICE_CONFIG_INFO(0x4A),

    // A5: settings pushed to the pedometer
    PUSH_ALARM_CLOCK_TO_PEDOMETER(0x60),
    PUSH_SEDENTARY_TO_PEDOMETER(0x61),
    PUSH_CALLS_TO_REMIND_TO_PEDOMETER(0x62),
    PUSH_DISTURB(0x63),
    PUSH_HEART_DETECTION(0x64),
    PUSH_HEART_RATE_ALERT(0x65),
    PUSH_PAGE_CUSTOM(0x66),
    PUSH_CLOCK_DIA_STYLE(0x67),
    PUSH_TIME_FORMAT(0x68),
    PUSH_WEARING_WAY(0x69),
    PUSH_ATNIGHT(0x6A),
    PUSH_ENCOURAGE_MULTI(0x6B),
    PUSH_MOMBO_PLUS_ENCOURAGE_INFO(0x6C),
    PUSH_SCREEN_MODE(0x6D),
    PUSH_EVENT_REMINDER(0x6E),
    PUSH_SPORTS_INFO(0x6F),
    PUSH_SWIMMING_INFO(0x70),
    PUSH_WEATHER(0x71),
    PUSH_CONTROL_STATUS(0x72),
    PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE(0x7A),
    PUSH_ANCS_MESSAGE(0x7B),
    PUSH_CALL_MESSAGE(0x7C);

    private final int commndValue;

    PacketProfile(int commndValue) {
        this.commndValue = commndValue;
    }

    public int getCommndValue() {
        return commndValue;
    }

    /**
     * The command as it stands in a packet, in hex; UNKNOWN when none matches.
     */
    public static PacketProfile fromCommand(String command) {
        try {
            return fromValue(Integer.parseInt(command.trim(), 16));
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
    }

    public static PacketProfile fromValue(int value) {
        for (PacketProfile profile : values()) {
            if (profile.commndValue == value) {
                return profile;
            }
        }
        return UNKNOWN;
    }
}
