/*
 * Supplies the key-set marker for SettingBookViewModel by forwarding to
 * SettingBookViewModel_HiltModules.KeyModule.provide, which returns true.
 */
package gs.ink.writecho.ui.settingbook;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Shares one stateless instance, created by InstanceHolder's static initializer the first time
  // create reaches it.
  public static SettingBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingBookViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SettingBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
