/*
 * Exposes the Boolean from AudioLocalViewModel_HiltModules.KeyModule through Dagger's Factory
 * interface, from one shared instance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import dagger.internal.Factory;

public final class AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE, so get and the static provide always
    // report the same value.
    return provide();
  }

  public static AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudioLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
