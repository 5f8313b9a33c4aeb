/*
 * Dagger factory for KeyModule.provide(). get() and the static provide() both return the module's
 * boolean, and create() hands out one shared instance.
 */
package gs.ink.writecho.ui.book;

import dagger.internal.Factory;

public final class BookEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final BookEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
