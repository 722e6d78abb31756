/*
 * Implements AppDatabase for Room. It supplies the open delegate that creates, drops and validates
 * the single TodayPlanContent table, an invalidation tracker watching that table, and a lazily
 * built WidgetModelDao. When the database is opened, the delegate writes or checks the identity
 * hash in room_master_table. Room uses that hash to tell whether the stored schema matches this
 * one.
 */
package com.zaldanor.android.picturexx.data.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import com.zaldanor.android.picturexx.glance.data.room.WidgetModelDao
import com.zaldanor.android.picturexx.glance.data.room.WidgetModelDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first widgetDao call and then reused, so every caller shares one DAO bound to
   * this database.
   */
  private val _widgetModelDao: Lazy<WidgetModelDao> = lazy {
      WidgetModelDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
      // Version 1 matches the @Database annotation. The first hash string is the same one
      // createAllTables writes into room_master_table, so the two must stay in step.
      val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
          "6d15ec0721ed4d4ff005135b57533b23", "2913015380120c8fd81f5301473a1c5e") {
        public override fun createAllTables(connection: SQLiteConnection): Unit {
          // The columns and NOT NULL flags here must match the column list in onValidateSchema
          // exactly, or validation fails on open.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TodayPlanContent` (`id` INTEGER NOT NULL, `targetDay` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `dayContent` TEXT NOT NULL, `kcal` TEXT NOT NULL, `time` TEXT NOT NULL, `todayKcalValue` TEXT NOT NULL, `todayCalories` TEXT NOT NULL, `kcalBurned` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
          // INSERT OR REPLACE on a fixed id keeps exactly one hash row, however often the tables
          // are created.
          SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d15ec0721ed4d4ff005135b57533b23')")
        }

        public override fun dropAllTables(connection: SQLiteConnection): Unit {
          // Only the entity table is dropped; room_master_table is not touched here.
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TodayPlanContent`")
        }

        public override fun onCreate(connection: SQLiteConnection): Unit {
        }

        public override fun onOpen(connection: SQLiteConnection): Unit {
          // Starts change tracking on this connection so observers of TodayPlanContent hear about
          // writes.
          internalInitInvalidationTracker(connection)
        }

        public override fun onPreMigrate(connection: SQLiteConnection): Unit {
          // Removes full-text-search sync triggers before migrating; this schema declares no FTS
          // tables of its own.
          dropFtsSyncTriggers(connection)
        }

        public override fun onPostMigrate(connection: SQLiteConnection): Unit {
        }

        public override fun onValidateSchema(connection: SQLiteConnection):
            RoomOpenDelegate.ValidationResult {
          // Builds the expected table description. Each Column gives name, type, not-null,
          // primary-key position (1 for id, 0 for the rest) and no default.
          val _columnsTodayPlanContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
          _columnsTodayPlanContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
              TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("targetDay", TableInfo.Column("targetDay", "INTEGER", true,
              0, null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", true, 0,
              null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("dayContent", TableInfo.Column("dayContent", "TEXT", true, 0,
              null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("kcal", TableInfo.Column("kcal", "TEXT", true, 0, null,
              TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("time", TableInfo.Column("time", "TEXT", true, 0, null,
              TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("todayKcalValue", TableInfo.Column("todayKcalValue", "TEXT",
              true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("todayCalories", TableInfo.Column("todayCalories", "TEXT",
              true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("kcalBurned", TableInfo.Column("kcalBurned", "TEXT", true, 0,
              null, TableInfo.CREATED_FROM_ENTITY))
          _columnsTodayPlanContent.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true,
              0, null, TableInfo.CREATED_FROM_ENTITY))
          val _foreignKeysTodayPlanContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
          val _indicesTodayPlanContent: MutableSet<TableInfo.Index> = mutableSetOf()
          val _infoTodayPlanContent: TableInfo = TableInfo("TodayPlanContent",
              _columnsTodayPlanContent, _foreignKeysTodayPlanContent, _indicesTodayPlanContent)
          // Reads the table actually on disk and compares it with the expectation. Any difference
          // in columns, keys or indices fails the open, with both descriptions in the message.
          val _existingTodayPlanContent: TableInfo = read(connection, "TodayPlanContent")
          if (!_infoTodayPlanContent.equals(_existingTodayPlanContent)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |TodayPlanContent(com.zaldanor.android.picturexx.glance.data.room.TodayPlanContent).
                | Expected:
                |${_infoTodayPlanContent}
                | Found:
                |${_existingTodayPlanContent}
                """.trimMargin())
          }
          return RoomOpenDelegate.ValidationResult(true, null)
        }
      }
      return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
      val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
      val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
      // Tracks only TodayPlanContent, with no shadow or view tables.
      return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TodayPlanContent")
  }

  public override fun clearAllTables(): Unit {
    // Deletes the rows of TodayPlanContent; false says there are no foreign keys to handle, since
    // none are declared.
    super.performClear(false, "TodayPlanContent")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Maps the DAO to the converter classes it declares so Room can check they are available.
    _typeConvertersMap.put(WidgetModelDao::class,
        WidgetModelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the list below stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun widgetDao(): WidgetModelDao = _widgetModelDao.value
}
