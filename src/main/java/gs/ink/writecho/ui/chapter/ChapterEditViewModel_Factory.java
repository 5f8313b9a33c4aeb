/*
 * Builds ChapterEditViewModel instances for Dagger from providers of the chapter, book and volume
 * repositories. The factory instance stores the three providers. Each get call asks all of them
 * for a value at that moment and passes the results to newInstance, so the repositories are
 * resolved per view model rather than when the factory is created.
 */
package gs.ink.writecho.ui.chapter;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.ChapterRepository;
import gs.ink.writecho.data.repository.VolumeRepository;

import javax.inject.Provider;

/**
 * @noinspection unchecked
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChapterEditViewModel_Factory implements Factory<ChapterEditViewModel> {
  // The providers are stored instead of values so that resolving a repository waits until a view
  // model is built.
  private final Provider<ChapterRepository> chapterRepositoryProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<VolumeRepository> volumeRepositoryProvider;

  public ChapterEditViewModel_Factory(Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider) {
    this.chapterRepositoryProvider = chapterRepositoryProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.volumeRepositoryProvider = volumeRepositoryProvider;
  }

  @Override
  public ChapterEditViewModel get() {
    return newInstance(chapterRepositoryProvider.get(), bookRepositoryProvider.get(), volumeRepositoryProvider.get());
  }

  // Static entry point that wraps the three providers in a new factory on each call.
  public static ChapterEditViewModel_Factory create(
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider,
      Provider<VolumeRepository> volumeRepositoryProvider) {
    return new ChapterEditViewModel_Factory(chapterRepositoryProvider, bookRepositoryProvider, volumeRepositoryProvider);
  }

  // The argument order must match the ChapterEditViewModel constructor: chapter, then book, then
  // volume repository.
  public static ChapterEditViewModel newInstance(ChapterRepository chapterRepository,
      BookRepository bookRepository, VolumeRepository volumeRepository) {
    return new ChapterEditViewModel(chapterRepository, bookRepository, volumeRepository);
  }
}
