/*
 * Exposes DatabaseModule's ChapterDao binding to Dagger. get() obtains the WritechoDatabase from
 * its provider, and provideChapterDao asks the module singleton for the DAO and rejects a null
 * result.
 */
package gs.ink.writecho.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gs.ink.writecho.data.local.dao.ChapterDao;
import gs.ink.writecho.data.local.database.WritechoDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideChapterDaoFactory implements Factory<ChapterDao> {
  private final Provider<WritechoDatabase> dbProvider;

  public DatabaseModule_ProvideChapterDaoFactory(Provider<WritechoDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ChapterDao get() {
    return provideChapterDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideChapterDaoFactory create(
      Provider<WritechoDatabase> dbProvider) {
    return new DatabaseModule_ProvideChapterDaoFactory(dbProvider);
  }

  public static ChapterDao provideChapterDao(WritechoDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here rather than later inside a repository.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChapterDao(db));
  }
}
