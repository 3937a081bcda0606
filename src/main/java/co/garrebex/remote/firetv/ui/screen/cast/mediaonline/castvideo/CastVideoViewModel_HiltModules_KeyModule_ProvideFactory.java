/*
 * Supplies the CastVideoViewModel key string from CastVideoViewModel_HiltModules.KeyModule,
 * through a single stateless factory instance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class CastVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CastVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CastVideoViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is built when create() first touches InstanceHolder, and class initialisation makes
   * that setup happen once even under concurrent calls.
   */
  public static final class InstanceHolder {
    private static final CastVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastVideoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
