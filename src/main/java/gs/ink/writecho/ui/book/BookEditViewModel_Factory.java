/*
 * Builds BookEditViewModel for Dagger from a BookRepository provider and a CategoryRepository
 * provider, both stored unresolved. get() obtains one of each and hands them to newInstance, which
 * calls the view model constructor.
 */
package gs.ink.writecho.ui.book;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.CategoryRepository;

import javax.inject.Provider;

public final class BookEditViewModel_Factory implements Factory<BookEditViewModel> {
  private final Provider<BookRepository> bookRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public BookEditViewModel_Factory(Provider<BookRepository> bookRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public BookEditViewModel get() {
    // The book repository is fetched before the category repository, matching newInstance's
    // parameter order. A failure in either provider prevents construction.
    return newInstance(bookRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  public static BookEditViewModel_Factory create(Provider<BookRepository> bookRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new BookEditViewModel_Factory(bookRepositoryProvider, categoryRepositoryProvider);
  }

  public static BookEditViewModel newInstance(BookRepository bookRepository,
      CategoryRepository categoryRepository) {
    // Returns a new view model on each call, so any reuse must come from outside this class.
    return new BookEditViewModel(bookRepository, categoryRepository);
  }
}
