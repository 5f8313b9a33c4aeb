/*
 * Constructs BookDetailViewModel for Dagger from the same four repositories: book, volume, chapter
 * and setting entry. The constructor and create() only record providers. get() resolves all four
 * at call time and passes them to newInstance, the single call site of the view model constructor
 * in this class. Because no repository is cached here, each get() builds a new view model from
 * whatever the providers return at that moment.
 */
package gs.ink.writecho.ui.book;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.ChapterRepository;
import gs.ink.writecho.data.repository.SettingEntryRepository;
import gs.ink.writecho.data.repository.VolumeRepository;

import javax.inject.Provider;

public final class BookDetailViewModel_Factory implements Factory<BookDetailViewModel> {
  /**
   * All four fields are final and set once; the factory holds providers, never repository
   * instances.
   */
  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<VolumeRepository> volumeRepositoryProvider;

  private final Provider<ChapterRepository> chapterRepositoryProvider;

  private final Provider<SettingEntryRepository> settingEntryRepositoryProvider;

  public BookDetailViewModel_Factory(Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.volumeRepositoryProvider = volumeRepositoryProvider;
    this.chapterRepositoryProvider = chapterRepositoryProvider;
    this.settingEntryRepositoryProvider = settingEntryRepositoryProvider;
  }

  @Override
  public BookDetailViewModel get() {
    // All four repositories are obtained before the view model is created, so a provider that
    // throws stops construction with nothing partly built.
    return newInstance(bookRepositoryProvider.get(), volumeRepositoryProvider.get(), chapterRepositoryProvider.get(), settingEntryRepositoryProvider.get());
  }

  public static BookDetailViewModel_Factory create(
      Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    return new BookDetailViewModel_Factory(bookRepositoryProvider, volumeRepositoryProvider, chapterRepositoryProvider, settingEntryRepositoryProvider);
  }

  public static BookDetailViewModel newInstance(BookRepository bookRepository,
      VolumeRepository volumeRepository, ChapterRepository chapterRepository,
      SettingEntryRepository settingEntryRepository) {
    // Callable without a factory instance when the four repositories are already available.
    return new BookDetailViewModel(bookRepository, volumeRepository, chapterRepository, settingEntryRepository);
  }
}
