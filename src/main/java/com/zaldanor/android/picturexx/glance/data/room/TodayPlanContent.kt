package com.zaldanor.android.picturexx.glance.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows live in widget_tasks; leaving id at 0 lets Room assign the id on insert.
 */
@Entity(tableName = "widget_tasks")
data class TodayPlanContent(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val targetDay: Int,
    val coverUrl: String,
    val dayContent: String,
    val kcal: String,
    val time: String,
    val todayKcalValue: String,
    val todayCalories: String,
    val kcalBurned: String,
    val updateTime: Date
)
