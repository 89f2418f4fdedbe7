package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_NORMAL;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_ASCII;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_BATTERY_VOLTAGE;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_DATA_WITH_NEXT_TYPE;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_DELTA_UTC;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_INTEGER;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_MAC;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_STATUS_COLLECTION;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_S_FLOAT;
import static com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser.PARSE_TYPE_TO_TIME_HM;

/**
 * The library of the band's record layouts (lengths in hex characters). Every record starts with
 * its one-byte command; a new DataPattern is built on each call, so callers may change loop
 * counts freely.
 */
public class PatternBuilder {
    private static final PatternBuilder INSTANCE = new PatternBuilder();

    public static PatternBuilder getInstance() {
        return INSTANCE;
    }

    /** The named layout; an unknown name gives an empty pattern. */
    public DataPattern fromLiarary(String name) {
        DataPattern p = new DataPattern();
        switch (name) {
            case "pedometerMeasurementPerTime":
                // [cmd][remain] then records of steps, UTC, exercise amount, calories, time,
                // distance, status (battery, sleep, intensity) and battery voltage, to the end
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("remainCount", 2, PARSE_TYPE_TO_INTEGER)
                        .startLoop(DataPattern.LOOP_TIMES_TO_END_OF_PATTERN);
                measurementRecord(p);
                return p.finishLoop();
            case "pedometerMeasurementDetail":
                // as above, each record led by the user number and a reserved byte
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("remainCount", 2, PARSE_TYPE_TO_INTEGER)
                        .startLoop(DataPattern.LOOP_TIMES_TO_END_OF_PATTERN);
                p.append("userNo", 2, PARSE_TYPE_TO_INTEGER).append("reserved", 2, PARSE_TYPE_TO_INTEGER);
                measurementRecord(p);
                return p.finishLoop();
            case "pedometerSleepData":
                // [cmd][remain][UTC][interval][count] then one status byte a record
                recordHeader(p).startLoop().append("sleep", 2, PARSE_TYPE_TO_INTEGER);
                return p.finishLoop();
            case "upZippingData":
                // run-length records: value (top bit: a repeat count follows), count
                recordHeader(p).startLoop().append("value", 2, PARSE_TYPE_TO_DATA_WITH_NEXT_TYPE)
                        .append("repeat", 2, PARSE_TYPE_TO_INTEGER);
                return p.finishLoop();
            case "notZippingData":
                // [cmd][remain][UTC][interval] then one value byte a record, to the end
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("remainCount", 2, PARSE_TYPE_TO_INTEGER)
                        .append("utc", 8, PARSE_TYPE_TO_INTEGER).append("deltaUtc", 2, PARSE_TYPE_TO_DELTA_UTC)
                        .startLoop(DataPattern.LOOP_TIMES_TO_END_OF_PATTERN).append("value", 2, PARSE_TYPE_TO_INTEGER);
                return p.finishLoop();
            case "calorieData":
                // [cmd][remain][UTC][interval][count] then two-byte calories a record
                recordHeader(p).startLoop().append("calorie", 4, PARSE_TYPE_TO_INTEGER);
                return p.finishLoop();
            case "heartBeatData":
                // [cmd][flag][remain][UTC][count] then two-byte beat intervals
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("flag", 2, PARSE_TYPE_TO_INTEGER)
                        .append("remainCount", 2, PARSE_TYPE_TO_INTEGER).append("utc", 8, PARSE_TYPE_TO_INTEGER)
                        .append("currentUploadingCount", 2, PARSE_TYPE_TO_INTEGER)
                        .startLoop().append("beat", 4, PARSE_TYPE_TO_INTEGER);
                return p.finishLoop();
            case "heartRateStatisticsData":
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("remainCount", 2, PARSE_TYPE_TO_INTEGER)
                        .append("utc", 8, PARSE_TYPE_TO_INTEGER).append("heartRateRange1", 4, PARSE_TYPE_TO_INTEGER)
                        .append("heartRateRange2", 4, PARSE_TYPE_TO_INTEGER).append("heartRateRange3", 4, PARSE_TYPE_TO_INTEGER);
                return p;
            case "pedometerDownloadInfo":
                // [cmd][MAC: 6][model: 5 ASCII][software: 3 ASCII][hardware: 3 ASCII][time zone]
                // [heart-rate check flag][check start hh mm][check end hh mm]
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("mac", 12, PARSE_TYPE_TO_MAC)
                        .append("model", 10, PARSE_TYPE_TO_ASCII).append("softwareVersion", 6, PARSE_TYPE_TO_ASCII)
                        .append("hardwareVersion", 6, PARSE_TYPE_TO_ASCII).append("currentTimeZone", 2, PARSE_TYPE_NORMAL)
                        .append("heartRateCheckingFlag", 2, PARSE_TYPE_TO_INTEGER)
                        .append("startTimeOfCheckingHeartRate", 4, PARSE_TYPE_TO_TIME_HM)
                        .append("endTimeOfCheckingHeartRate", 4, PARSE_TYPE_TO_TIME_HM);
                return p;
            case "AerobicRun12Data":
            case "AerobicSportData":
            case "AerobicWalk6Data":
            case "BasketballData":
            case "BodyBuildingData":
            case "CyclingData":
            case "EllipticalData":
            case "FitnessDanceData":
            case "FootballData":
            case "GamingData":
            case "PingPongData":
            case "TaijiData":
            case "VolleyballData":
            case "YogaData":
                // a sport-mode record: [cmd][sport type][data type][reserved: 2] then the record
                p.append("cmd", 2, PARSE_TYPE_NORMAL).append("sportsType", 2, PARSE_TYPE_TO_INTEGER)
                        .append("dataType", 2, PARSE_TYPE_TO_INTEGER).append("reserved", 4, PARSE_TYPE_TO_INTEGER);
                return sportRecord(p, "time");
            case "runningStatus":
            case "runningStatusSpeed":
                return sportRecord(p.append("cmd", 2, PARSE_TYPE_NORMAL), "runningTime");
            case "healthWalking":
                return sportRecord(p.append("cmd", 2, PARSE_TYPE_NORMAL), "healthWalkingTime");
            case "swimmingData":
                // [start UTC][end UTC][seconds][laps: 2][calories: 0.1 kcal]
                return p.append("startUtc", 8, PARSE_TYPE_TO_INTEGER).append("endUtc", 8, PARSE_TYPE_TO_INTEGER)
                        .append("totalTime", 8, PARSE_TYPE_TO_INTEGER).append("laps", 4, PARSE_TYPE_TO_INTEGER)
                        .append("totalCalories", 8, PARSE_TYPE_TO_INTEGER);
            case "flash":
                // [start address][end address][count][type]
                return p.append("startUtc", 8, PARSE_TYPE_NORMAL).append("endUtc", 8, PARSE_TYPE_NORMAL)
                        .append("count", 4, PARSE_TYPE_NORMAL).append("flashType", 2, PARSE_TYPE_TO_INTEGER);
            default:
                return p;
        }
    }

    /**
     * The body of a sport record: [pauses] then a UTC for each pause and resume, then duration, steps,
     * calories (0.1 kcal), highest and mean heart rate, top and mean speed (0.01) and distance.
     */
    private static DataPattern sportRecord(DataPattern p, String timeName) {
        p.append("pauseTimes", 2, PARSE_TYPE_TO_INTEGER).startLoop().append("utc", 8, PARSE_TYPE_TO_INTEGER).finishLoop();
        return p.append(timeName, 8, PARSE_TYPE_TO_INTEGER).append("steps", 8, PARSE_TYPE_TO_INTEGER)
                .append("calories", 8, PARSE_TYPE_TO_INTEGER).append("maxHR", 2, PARSE_TYPE_TO_INTEGER)
                .append("avgHR", 2, PARSE_TYPE_TO_INTEGER).append("maxSpeed", 4, PARSE_TYPE_TO_INTEGER)
                .append("avgSpeed", 4, PARSE_TYPE_TO_INTEGER).append("distance", 8, PARSE_TYPE_TO_INTEGER);
    }

    private static DataPattern recordHeader(DataPattern p) {
        return p.append("cmd", 2, PARSE_TYPE_NORMAL).append("remainCount", 2, PARSE_TYPE_TO_INTEGER)
                .append("utc", 8, PARSE_TYPE_TO_INTEGER).append("deltaUtc", 2, PARSE_TYPE_TO_DELTA_UTC)
                .append("currentUploadingCount", 2, PARSE_TYPE_TO_INTEGER);
    }

    private static void measurementRecord(DataPattern p) {
        p.append("step", 8, PARSE_TYPE_TO_INTEGER).append("utc", 8, PARSE_TYPE_TO_INTEGER)
                .append("examount", 4, PARSE_TYPE_TO_S_FLOAT).append("calories", 4, PARSE_TYPE_TO_S_FLOAT)
                .append("exerciseTime", 4, PARSE_TYPE_TO_INTEGER).append("distance", 4, PARSE_TYPE_TO_INTEGER)
                .append("status", 2, PARSE_TYPE_TO_STATUS_COLLECTION).append("voltage", 2, PARSE_TYPE_TO_BATTERY_VOLTAGE);
    }
}
