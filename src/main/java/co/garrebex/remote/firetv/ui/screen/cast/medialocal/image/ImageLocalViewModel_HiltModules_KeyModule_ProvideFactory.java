/*
 * Factory for the key module's boolean that delegates to KeyModule.provide. create hands out one
 * shared instance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import dagger.internal.Factory;


public final class ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
