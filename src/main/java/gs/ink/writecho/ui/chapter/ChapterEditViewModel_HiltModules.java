/*
 * Registers ChapterEditViewModel with Hilt. BindsModule puts the injected instance into the
 * view-model map under its class key, and KeyModule adds that key to the key set.
 */
package gs.ink.writecho.ui.chapter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ChapterEditViewModel_HiltModules {
  private ChapterEditViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChapterEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChapterEditViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is a marker; the presence of the map entry is what lists the class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChapterEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
