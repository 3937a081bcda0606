/*
 * Exposes the key module's constant true as a Dagger Factory through one shared instance.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel;

import dagger.internal.Factory;

public final class IntroSubsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into the Boolean that get returns.
    return provide();
  }

  public static IntroSubsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first use, so the shared factory is built only when create
    // first touches INSTANCE, and the same object returns afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IntroSubsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final IntroSubsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntroSubsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
