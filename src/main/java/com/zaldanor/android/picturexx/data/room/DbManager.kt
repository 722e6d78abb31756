/*
 * Builds the Room database lazily from the application context on first access, then hands out one
 * shared StepDao from it.
 */
package com.zaldanor.android.picturexx.data.room

import androidx.room.Room
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.data.room.dao.StepDao

object DbManager {
    private const val DB_NAME = "mejor.db"

    /**
     * The synchronized lazy makes concurrent first callers share one built database instance.
     */
    private val dataBase: Dao by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Room.databaseBuilder(
            AppContext.peekContext().applicationContext,
            Dao::class.java,
            DB_NAME
        ).build()
    }
    val stepDao: StepDao by lazy {
        dataBase.stepDao()
    }
}
