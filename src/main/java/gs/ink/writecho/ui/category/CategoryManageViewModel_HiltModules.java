/*
 * Registers CategoryManageViewModel with Hilt. One module binds the injected instance into the
 * view-model map under its class key. The other records the same class key in the key set.
 */
package gs.ink.writecho.ui.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CategoryManageViewModel_HiltModules {
  private CategoryManageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CategoryManageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CategoryManageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker; what counts is that the class key appears in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CategoryManageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
