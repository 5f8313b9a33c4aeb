/*
 * Creates SettingEntryRepository objects for Dagger: create() wraps a SettingEntryDao provider,
 * get() resolves that provider at each call, and newInstance does the actual construction.
 */
package gs.ink.writecho.data.repository;

import dagger.internal.Factory;

import gs.ink.writecho.data.local.dao.SettingEntryDao;

import javax.inject.Provider;

public final class SettingEntryRepository_Factory implements Factory<SettingEntryRepository> {
  private final Provider<SettingEntryDao> settingEntryDaoProvider;

  public SettingEntryRepository_Factory(Provider<SettingEntryDao> settingEntryDaoProvider) {
    this.settingEntryDaoProvider = settingEntryDaoProvider;
  }

  @Override
  public SettingEntryRepository get() {
    // The DAO is looked up only here, not in the constructor, so building the factory does not
    // reach the database layer; each call yields a new repository.
    return newInstance(settingEntryDaoProvider.get());
  }

  public static SettingEntryRepository_Factory create(
      Provider<SettingEntryDao> settingEntryDaoProvider) {
    return new SettingEntryRepository_Factory(settingEntryDaoProvider);
  }

  public static SettingEntryRepository newInstance(SettingEntryDao settingEntryDao) {
    return new SettingEntryRepository(settingEntryDao);
  }
}
