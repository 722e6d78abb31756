package com.zaldanor.android.picturexx.data.room

import androidx.room.TypeConverter
import java.util.Date

/** Dates are stored as milliseconds since the epoch (INTEGER). */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long): Date = Date(value)

    @TypeConverter
    fun dateToTimestamp(date: Date): Long = date.time
}
