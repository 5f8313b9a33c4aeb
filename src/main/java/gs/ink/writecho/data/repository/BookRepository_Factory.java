/*
 * Builds BookRepository instances for Dagger: get() takes a BookDao from the stored provider on
 * each call and passes it to newInstance, which calls the constructor.
 */
package gs.ink.writecho.data.repository;

import dagger.internal.Factory;

import gs.ink.writecho.data.local.dao.BookDao;

import javax.inject.Provider;

public final class BookRepository_Factory implements Factory<BookRepository> {
  private final Provider<BookDao> bookDaoProvider;

  public BookRepository_Factory(Provider<BookDao> bookDaoProvider) {
    this.bookDaoProvider = bookDaoProvider;
  }

  @Override
  public BookRepository get() {
    // The DAO is requested on every call, so the provider decides whether the same DAO comes back.
    return newInstance(bookDaoProvider.get());
  }

  public static BookRepository_Factory create(Provider<BookDao> bookDaoProvider) {
    return new BookRepository_Factory(bookDaoProvider);
  }

  public static BookRepository newInstance(BookDao bookDao) {
    return new BookRepository(bookDao);
  }
}
