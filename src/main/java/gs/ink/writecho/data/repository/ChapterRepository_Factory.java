/*
 * Supplies ChapterRepository objects to Dagger. Each get() takes a ChapterDao from the stored
 * provider and hands it to newInstance, the one place in this class that calls the repository
 * constructor.
 */
package gs.ink.writecho.data.repository;

import dagger.internal.Factory;

import gs.ink.writecho.data.local.dao.ChapterDao;

import javax.inject.Provider;

public final class ChapterRepository_Factory implements Factory<ChapterRepository> {
  private final Provider<ChapterDao> chapterDaoProvider;

  public ChapterRepository_Factory(Provider<ChapterDao> chapterDaoProvider) {
    this.chapterDaoProvider = chapterDaoProvider;
  }

  @Override
  public ChapterRepository get() {
    return newInstance(chapterDaoProvider.get());
  }

  public static ChapterRepository_Factory create(Provider<ChapterDao> chapterDaoProvider) {
    return new ChapterRepository_Factory(chapterDaoProvider);
  }

  /**
   * Static, so it works without a factory instance when a ChapterDao is already at hand.
   */
  public static ChapterRepository newInstance(ChapterDao chapterDao) {
    return new ChapterRepository(chapterDao);
  }
}
