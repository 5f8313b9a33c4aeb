/*
 * Creates HomeViewModel instances for Dagger from providers of the book and category repositories.
 * get pulls one value from each provider when it is called and hands them to newInstance, which
 * calls the constructor directly.
 */
package gs.ink.writecho.ui.home;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.CategoryRepository;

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
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Kept as providers so each repository is looked up only when get runs.
  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public HomeViewModel_Factory(Provider<BookRepository> bookRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(bookRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  // Makes a new factory on every call.
  public static HomeViewModel_Factory create(Provider<BookRepository> bookRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new HomeViewModel_Factory(bookRepositoryProvider, categoryRepositoryProvider);
  }

  // Usable without providers; the arguments go to the constructor in order, book repository then
  // category repository.
  public static HomeViewModel newInstance(BookRepository bookRepository,
      CategoryRepository categoryRepository) {
    return new HomeViewModel(bookRepository, categoryRepository);
  }
}
