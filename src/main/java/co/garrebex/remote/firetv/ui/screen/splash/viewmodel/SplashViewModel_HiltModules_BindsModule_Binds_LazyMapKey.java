/*
 * Keeps the SplashViewModel type referenced and records its fully qualified class name as a string
 * key.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel";
}
