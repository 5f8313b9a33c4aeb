/*
 * Provides the key-set marker for the chapter-editing view model by delegating to
 * ChapterEditViewModel_HiltModules.KeyModule.provide, which returns true.
 */
package gs.ink.writecho.ui.chapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChapterEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns a single shared instance held in InstanceHolder, built lazily the first time the
  // holder class is initialized.
  public static ChapterEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChapterEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChapterEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChapterEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
