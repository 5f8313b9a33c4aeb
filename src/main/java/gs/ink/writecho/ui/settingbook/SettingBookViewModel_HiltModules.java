/*
 * Registers SettingBookViewModel with Hilt through two modules. BindsModule binds the injected
 * instance as a ViewModel in the map keyed by its class, and KeyModule enters the same class key
 * into the key set.
 */
package gs.ink.writecho.ui.settingbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SettingBookViewModel_HiltModules {
  private SettingBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingBookViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true serves only as a marker.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingBookViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
