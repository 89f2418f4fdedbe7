package com.calrovia.android.bluetooth.core.enums;

/**
 * These constants carry no explicit code, so name() and ordinal() are their only identity.
 * Renaming or reordering them changes those values for any code that stores or compares them.
 * PEDOMETER_DATA and PedometerData share the same description but are separate constants that
 * never compare equal. PedometerInfo is a third, separate constant.
 */
public enum DataType {

    /**
     * 体重数据
     */
    WeightData_A3,

    /**
     * 血压数据
     */
    BPMeasureInfo,

    /**
     * 计步数据
     */
    PEDOMETER_DATA,

    /**
     * 有氧运动数据
     */
    AerobicSportData,

    /**
     * 有氧跑12分钟
     */
    AerobicRun12Data,

    /**
     * 运动状态
     */
    PedometerSportsStatus,

    /**
     * 有氧测试数据
     */
    AerobicTestData,

    /**
     * 有氧步行6分钟
     */
    AerobicWalk6Data,

    /**
     * 羽毛球数据
     */
    BadmintonData,

    /**
     * 篮球数据
     */
    BasketballData,

    /**
     * 综合健身模式
     */
    BodyBuildingData,

    /**
     * 自行车数据
     */
    CyclingData,

    /**
     * 椭圆机数据
     */
    EllipticalData,

    /**
     * 健身舞数据
     */
    FitnessDanceData,

    /**
     * 足球数据
     */
    FootballData,

    /**
     * 游戏数据
     */
    GamingData,

    /**
     * 室内跑数据
     */
    IndoorRunData,

    /**
     * 计步数据
     */
    PedometerData,

    /**
     * 健康步行数据
     */
    PedometerHealthWalking,

    /**
     * 心跳数据
     */
    PedometerHeartbeatData,

    /**
     * 运动数据
     */
    PedometerSportsData,

    /**
     * 心率警示数据
     */
    PedometerHeartRateAlert,

    /**
     * 详细心率数据
     */
    PedometerHeartRateData,

    /**
     * 心率统计值
     */
    PedometerHeartRateStatisticsData,

    /**
     * 计步
     */
    PedometerInfo,

    /**
     * 血氧
     */
    PedometerOxygen,

    /**
     * 跑步热量
     */
    PedometerRunningCalorieData,

    /**
     * 跑步状态
     */
    PedometerRunningStatus,

    /**
     * 睡眠数据
     */
    PedometerSleepData,

    /**
     * 运动热量数据
     */
    PedometerSportsCalorieData,

    /**
     * 运动心率
     */
    PedometerSportsHeartRateData,

    /**
     * 实时配速
     */
    PedometerSportsPace,

    /**
     * 用户数据
     */
    PedometerUserInfo,

    /**
     * 乒乓球数据
     */
    PingPongData,

    /**
     * 运动模式数据
     */
    SportsModeData,

    /**
     * 力量训练
     */
    StrengthTrainingData,

    /**
     * 游泳数据
     */
    SwimmingData,

    /**
     * 太极数据
     */
    TaijiData,

    /**
     * 排球数据
     */
    VolleyballData,

    /**
     * 瑜伽数据
     */
    YogaData,
}
