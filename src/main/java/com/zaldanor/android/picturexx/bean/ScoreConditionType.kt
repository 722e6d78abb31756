/*
 * Maps each scoring condition kind to the integer code that ScoreCondition stores in its type
 * field and writes into its config string; the codes run from 0 to 10 in declaration order.
 */
package com.zaldanor.android.picturexx.bean

enum class ScoreConditionType(val type: Int) {
    //连续打卡天数
    CONDITION_FREQUENCY(0),

    //平均训练时长(分钟)
    CONDITION_TRAINING_AVERAGE_TIME(1),

    //喜欢次数
    CONDITION_FAVORITE_COUNT(2),

    //有未处理的坏反馈
    CONDITION_NO_FEEDBACK_BAD(3),

    //视频播放失败
    CONDITION_NO_VIDEO_PLAY_FAILED(4),

    //有未改善的心情
    CONDITION_NO_BAD_MOOD(5),

    //设备内存已满
    CONDITION_DEVICE_MEMORY(6),

    //距离试用结束时间(hour)
    CONDITION_TRIAL_FINISH_INTERVAL(7),

    //真正VIP并且有训练记录
    CONDITION_REAL_VIP_HAS_TRAINING(8),

    //好feedback忽略坏心情
    CONDITION_IGNORE_BAD_MOOD_WHEN_FEEDBACK_GOOD(9),

    //已达成目标天数
    CONDITION_HAS_COMPLETE_TARGET_DAY(10)
}
