/*
 * Builds SearchService for Dagger from four repository providers covering books, volumes, chapters
 * and setting entries. The providers are stored at construction and resolved only in get(), which
 * then passes the four repositories to newInstance in a fixed order. Both create() and the public
 * constructor only capture providers, so making the factory never constructs a repository. Nothing
 * is cached, so each get() yields a new SearchService.
 */
package gs.ink.writecho.domain.service.search_impl;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.ChapterRepository;
import gs.ink.writecho.data.repository.SettingEntryRepository;
import gs.ink.writecho.data.repository.VolumeRepository;

import javax.inject.Provider;

public final class SearchService_Factory implements Factory<SearchService> {
  /**
   * Kept unresolved so each repository is fetched only when a SearchService is requested.
   */
  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<VolumeRepository> volumeRepositoryProvider;

  private final Provider<ChapterRepository> chapterRepositoryProvider;

  private final Provider<SettingEntryRepository> settingEntryRepositoryProvider;

  public SearchService_Factory(Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.volumeRepositoryProvider = volumeRepositoryProvider;
    this.chapterRepositoryProvider = chapterRepositoryProvider;
    this.settingEntryRepositoryProvider = settingEntryRepositoryProvider;
  }

  @Override
  public SearchService get() {
    // Providers are read left to right as book, volume, chapter, setting entry, matching
    // newInstance's parameters. Each provider's type fixes its slot, so passing them in the wrong
    // order fails to compile. If any provider throws, no SearchService is built.
    return newInstance(bookRepositoryProvider.get(), volumeRepositoryProvider.get(), chapterRepositoryProvider.get(), settingEntryRepositoryProvider.get());
  }

  public static SearchService_Factory create(
      Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    return new SearchService_Factory(bookRepositoryProvider, volumeRepositoryProvider, chapterRepositoryProvider, settingEntryRepositoryProvider);
  }

  public static SearchService newInstance(BookRepository bookRepository,
      VolumeRepository volumeRepository, ChapterRepository chapterRepository,
      SettingEntryRepository settingEntryRepository) {
    // Static, so a SearchService can be built directly from repositories already in hand, without
    // going through providers.
    return new SearchService(bookRepository, volumeRepository, chapterRepository, settingEntryRepository);
  }
}
