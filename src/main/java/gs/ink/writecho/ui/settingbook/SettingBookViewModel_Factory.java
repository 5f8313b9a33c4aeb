/*
 * Builds SettingBookViewModel instances for Dagger from a provider of the setting-entry
 * repository. get fetches a repository from the provider on each call and passes it to
 * newInstance.
 */
package gs.ink.writecho.ui.settingbook;

import dagger.internal.Factory;

import gs.ink.writecho.data.repository.SettingEntryRepository;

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
public final class SettingBookViewModel_Factory implements Factory<SettingBookViewModel> {
  // Holding the provider defers resolving the repository until a view model is created.
  private final Provider<SettingEntryRepository> settingEntryRepositoryProvider;

  public SettingBookViewModel_Factory(
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    this.settingEntryRepositoryProvider = settingEntryRepositoryProvider;
  }

  @Override
  public SettingBookViewModel get() {
    return newInstance(settingEntryRepositoryProvider.get());
  }

  // Wraps the given provider in a new factory each time it is called.
  public static SettingBookViewModel_Factory create(
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    return new SettingBookViewModel_Factory(settingEntryRepositoryProvider);
  }

  // Direct construction path that takes a repository which has already been resolved.
  public static SettingBookViewModel newInstance(SettingEntryRepository settingEntryRepository) {
    return new SettingBookViewModel(settingEntryRepository);
  }
}
