/*
 * Supplies SettingEntryDao to Dagger. Each get() fetches the WritechoDatabase from a provider and
 * delegates to DatabaseModule.INSTANCE.provideSettingEntryDao, whose result is null-checked.
 */
package gs.ink.writecho.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gs.ink.writecho.data.local.dao.SettingEntryDao;
import gs.ink.writecho.data.local.database.WritechoDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSettingEntryDaoFactory implements Factory<SettingEntryDao> {
  private final Provider<WritechoDatabase> dbProvider;

  public DatabaseModule_ProvideSettingEntryDaoFactory(Provider<WritechoDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SettingEntryDao get() {
    return provideSettingEntryDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideSettingEntryDaoFactory create(
      Provider<WritechoDatabase> dbProvider) {
    return new DatabaseModule_ProvideSettingEntryDaoFactory(dbProvider);
  }

  public static SettingEntryDao provideSettingEntryDao(WritechoDatabase db) {
    // The module is reached through its INSTANCE field, so this factory holds no module object. A
    // null DAO raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSettingEntryDao(db));
  }
}
