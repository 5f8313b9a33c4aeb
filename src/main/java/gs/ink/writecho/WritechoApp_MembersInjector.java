/*
 * Fills the two repository fields of a WritechoApp. injectMembers pulls one object from each
 * Provider, the category repository first and then the book repository, and writes each into the
 * instance through the public static setters. Those setters can also be called on their own with
 * any value.
 */
package gs.ink.writecho;

import dagger.MembersInjector;

import gs.ink.writecho.data.repository.BookRepository;
import gs.ink.writecho.data.repository.CategoryRepository;

import javax.inject.Provider;

public final class WritechoApp_MembersInjector implements MembersInjector<WritechoApp> {
  /**
   * The provider is held rather than the repository, so no repository is obtained until
   * injectMembers runs.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  public WritechoApp_MembersInjector(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  public static MembersInjector<WritechoApp> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    // Stores both providers unchanged; nothing is fetched from them here.
    return new WritechoApp_MembersInjector(categoryRepositoryProvider, bookRepositoryProvider);
  }

  @Override
  public void injectMembers(WritechoApp instance) {
    // Each injectMembers call asks both providers again, so whether repeated calls get the same
    // objects depends on how the bindings are scoped.
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectBookRepository(instance, bookRepositoryProvider.get());
  }

  public static void injectCategoryRepository(WritechoApp instance,
      CategoryRepository categoryRepository) {
    // The field is assigned directly, so it must be visible from this package.
    instance.categoryRepository = categoryRepository;
  }

  public static void injectBookRepository(WritechoApp instance, BookRepository bookRepository) {
    instance.bookRepository = bookRepository;
  }
}
