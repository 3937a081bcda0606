/*
 * Supplies the WebBrowserViewModel key string from WebBrowserViewModel_HiltModules.KeyModule,
 * behind one shared factory instance.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create() hands back the single instance held by
    // InstanceHolder, which the JVM creates on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = WebBrowserViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
