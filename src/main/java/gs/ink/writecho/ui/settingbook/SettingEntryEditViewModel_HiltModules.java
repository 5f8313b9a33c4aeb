/*
 * Registers SettingEntryEditViewModel with Hilt. BindsModule maps its class key to the injected
 * instance typed as ViewModel, and KeyModule lists the same key in the key set.
 */
package gs.ink.writecho.ui.settingbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SettingEntryEditViewModel_HiltModules {
  private SettingEntryEditViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingEntryEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingEntryEditViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is a marker; only the presence of the key in the set counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingEntryEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
