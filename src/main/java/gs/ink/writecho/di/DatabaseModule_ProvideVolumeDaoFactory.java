/*
 * Turns DatabaseModule's provideVolumeDao into a Dagger factory. get() resolves the database
 * provider, then the static provideVolumeDao calls the module and null-checks the returned
 * VolumeDao.
 */
package gs.ink.writecho.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gs.ink.writecho.data.local.dao.VolumeDao;
import gs.ink.writecho.data.local.database.WritechoDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideVolumeDaoFactory implements Factory<VolumeDao> {
  private final Provider<WritechoDatabase> dbProvider;

  public DatabaseModule_ProvideVolumeDaoFactory(Provider<WritechoDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VolumeDao get() {
    return provideVolumeDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideVolumeDaoFactory create(Provider<WritechoDatabase> dbProvider) {
    return new DatabaseModule_ProvideVolumeDaoFactory(dbProvider);
  }

  /**
   * Callers that already hold a WritechoDatabase can call this directly. A null from the module
   * causes an exception here.
   */
  public static VolumeDao provideVolumeDao(WritechoDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideVolumeDao(db));
  }
}
