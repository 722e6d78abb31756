/*
 * Declares the Room database with one entity, TodayPlanContent, at schema version 1 with custom
 * type converters. getDatabase hands out one shared instance per process.
 */
package com.zaldanor.android.picturexx.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zaldanor.android.picturexx.glance.data.room.TodayPlanContent
import com.zaldanor.android.picturexx.glance.data.room.WidgetModelDao

@Database(entities = [TodayPlanContent::class], version = 1, exportSchema = true)
@TypeConverters(Converters::class)
abstract class AppDatabase: RoomDatabase() {

    abstract fun widgetDao(): WidgetModelDao

    companion object {
        private const val DB_NAME = "lazyfit.db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The volatile read skips the lock once the instance is built. The second check inside
            // the lock stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val db = Room.databaseBuilder(
                    context, AppDatabase::class.java, DB_NAME
                )
                    .build()

                INSTANCE = db
                db
            }
        }
    }
}
