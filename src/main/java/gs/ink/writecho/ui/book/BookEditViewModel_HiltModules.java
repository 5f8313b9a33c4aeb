/*
 * Two Dagger modules make BookEditViewModel available to Hilt. BindsModule places it in the
 * ViewModel map under its class key, and KeyModule adds that same key, with value true, to the
 * key-set map.
 */
package gs.ink.writecho.ui.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BookEditViewModel_HiltModules {
  /**
   * The private constructor means the outer class is only a container for the nested modules and
   * is never instantiated.
   */
  private BookEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a ViewModel entry keyed by BookEditViewModel.class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BookEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookEditViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
