/*
 * Exposes the five repositories from Hilt's singleton component to classes that Hilt does not
 * construct. Hilt implements this interface, and such code obtains it, for example through
 * EntryPointAccessors.fromApplication, then calls the getters.
 */
package gs.ink.writecho.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.CategoryRepository
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.SettingEntryRepository
import gs.ink.writecho.data.repository.VolumeRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryEntryPoint {
    fun bookRepository(): BookRepository
    fun volumeRepository(): VolumeRepository
    fun chapterRepository(): ChapterRepository
    fun categoryRepository(): CategoryRepository
    fun settingEntryRepository(): SettingEntryRepository
}
