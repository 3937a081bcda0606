/*
 * A Dagger factory that builds an AppPremiumManager, the class AppPremiumManager_HiltModules binds
 * as a ViewModel, around a StorekitManager. Each get() reads the provider and calls newInstance,
 * so every call creates a new manager.
 */
package co.garrebex.remote.firetv.data.global;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppPremiumManager_Factory implements Factory<AppPremiumManager> {
  private final Provider<StorekitManager> storekitManagerProvider;

  public AppPremiumManager_Factory(Provider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppPremiumManager get() {
    // Each call builds a new manager, but the StorekitManager inside may be shared if its provider
    // returns the same instance.
    return newInstance(storekitManagerProvider.get());
  }

  /**
   * Adapts a javax provider with Providers.asDaggerProvider before storing it.
   */
  public static AppPremiumManager_Factory create(
      javax.inject.Provider<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  /**
   * The Dagger-provider overload stores the provider as given.
   */
  public static AppPremiumManager_Factory create(
      Provider<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(storekitManagerProvider);
  }

  public static AppPremiumManager newInstance(StorekitManager storekitManager) {
    return new AppPremiumManager(storekitManager);
  }
}
