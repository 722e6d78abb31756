/*
 * A Room database over the single StepsDbData table at schema version 1, with StepDao as its only
 * data accessor.
 */
package com.zaldanor.android.picturexx.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zaldanor.android.picturexx.data.room.dao.StepDao
import com.zaldanor.android.picturexx.data.room.model.StepsDbData

@Database(
    entities = [StepsDbData::class],
    version = 1, exportSchema = false
)
abstract class Dao: RoomDatabase() {
    abstract fun stepDao(): StepDao
}
