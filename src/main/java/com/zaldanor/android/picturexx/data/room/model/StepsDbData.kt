/*
 * A Room entity for one dateHours row: a timestamp primary key with its mutable step count.
 */
package com.zaldanor.android.picturexx.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "dateHours"
)
data class StepsDbData(
    @PrimaryKey @ColumnInfo(name = "dateHourTime")
    val dateHourTime: Long, // 时间戳
    @ColumnInfo(name = "stepsCount")
    var stepsCount: Int
)
