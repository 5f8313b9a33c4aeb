/*
 * Supplies the key-set marker for SettingEntryEditViewModel by forwarding to
 * SettingEntryEditViewModel_HiltModules.KeyModule.provide, which returns true.
 */
package gs.ink.writecho.ui.settingbook;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingEntryEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the one shared instance. InstanceHolder builds it when the holder class is first
  // initialized, which the JVM performs once even under concurrent access.
  public static SettingEntryEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingEntryEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SettingEntryEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingEntryEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
