/*
 * Creates SettingEntryEditViewModel instances for Dagger. It reads a provider of the setting-entry
 * repository once per get call and passes the result to newInstance.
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
public final class SettingEntryEditViewModel_Factory implements Factory<SettingEntryEditViewModel> {
  // Stored as a provider, so the repository is resolved when a view model is created rather than
  // here.
  private final Provider<SettingEntryRepository> settingEntryRepositoryProvider;

  public SettingEntryEditViewModel_Factory(
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    this.settingEntryRepositoryProvider = settingEntryRepositoryProvider;
  }

  @Override
  public SettingEntryEditViewModel get() {
    return newInstance(settingEntryRepositoryProvider.get());
  }

  // Each call wraps the given provider in a new factory.
  public static SettingEntryEditViewModel_Factory create(
      Provider<SettingEntryRepository> settingEntryRepositoryProvider) {
    return new SettingEntryEditViewModel_Factory(settingEntryRepositoryProvider);
  }

  // Takes a resolved repository and calls the constructor directly.
  public static SettingEntryEditViewModel newInstance(
      SettingEntryRepository settingEntryRepository) {
    return new SettingEntryEditViewModel(settingEntryRepository);
  }
}
