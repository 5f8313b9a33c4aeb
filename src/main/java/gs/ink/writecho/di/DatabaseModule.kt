/*
 * Supplies one Room database and its five DAOs to Hilt's singleton component. The database is
 * built once from the application context, and each DAO provider takes that shared instance, so
 * every DAO reads and writes the same writecho.db file.
 */
package gs.ink.writecho.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import gs.ink.writecho.data.local.dao.BookDao
import gs.ink.writecho.data.local.dao.CategoryDao
import gs.ink.writecho.data.local.dao.ChapterDao
import gs.ink.writecho.data.local.dao.SettingEntryDao
import gs.ink.writecho.data.local.dao.VolumeDao
import gs.ink.writecho.data.local.database.WritechoDatabase

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context
    ): WritechoDatabase {
        return Room.databaseBuilder(context, WritechoDatabase::class.java, "writecho.db").build()
    }

    /**
     * Unscoped: Hilt calls this each time a CategoryDao is injected, but db is still the single
     * scoped database.
     */
    @Provides
    fun provideCategoryDao(db: WritechoDatabase): CategoryDao = db.categoryDao()

    @Provides
    fun provideBookDao(db: WritechoDatabase): BookDao = db.bookDao()

    @Provides
    fun provideVolumeDao(db: WritechoDatabase): VolumeDao = db.volumeDao()

    @Provides
    fun provideChapterDao(db: WritechoDatabase): ChapterDao = db.chapterDao()

    @Provides
    fun provideSettingEntryDao(db: WritechoDatabase): SettingEntryDao = db.settingEntryDao()
}
