/*
 * Supplies the key-set marker for the category-management view model by delegating each call to
 * KeyModule.provide, which returns true.
 */
package gs.ink.writecho.ui.category;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, since the factory holds no state; the holder class builds it on
  // first use.
  public static CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryManageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
