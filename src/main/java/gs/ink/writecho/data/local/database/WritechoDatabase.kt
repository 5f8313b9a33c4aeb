/*
 * Declares the Room database over the five entity tables and exposes one DAO per table, and Room
 * supplies the implementation. The schema version is 1, so changing any entity's columns needs a
 * version bump and a migration, or a destructive fallback where the database is built.
 */
package gs.ink.writecho.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import gs.ink.writecho.data.local.dao.BookDao
import gs.ink.writecho.data.local.dao.CategoryDao
import gs.ink.writecho.data.local.dao.ChapterDao
import gs.ink.writecho.data.local.dao.SettingEntryDao
import gs.ink.writecho.data.local.dao.VolumeDao
import gs.ink.writecho.data.local.entity.BookEntity
import gs.ink.writecho.data.local.entity.CategoryEntity
import gs.ink.writecho.data.local.entity.ChapterEntity
import gs.ink.writecho.data.local.entity.SettingEntryEntity
import gs.ink.writecho.data.local.entity.VolumeEntity

@Database(
    entities = [BookEntity::class, CategoryEntity::class, VolumeEntity::class, ChapterEntity::class, SettingEntryEntity::class],
    version = 1
)
abstract class WritechoDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao
    abstract fun categoryDao(): CategoryDao
    abstract fun volumeDao(): VolumeDao
    abstract fun chapterDao(): ChapterDao
    abstract fun settingEntryDao(): SettingEntryDao
}
