/*
 * Exposes the StorekitState flow obtained from a StorekitManager by asking
 * AppModule.INSTANCE.providePremium for it whenever get() is called. It produces the same
 * StateFlow<StorekitState> type that App_MembersInjector writes into App's storekitStateFlow
 * field.
 */
package co.garrebex.remote.firetv.di;

import dagger.internal.Preconditions;

import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.data.global.StorekitState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class AppModule_ProvidePremiumFactory implements Factory<StateFlow<StorekitState>> {
  private final Provider<StorekitManager> storekitManagerProvider;

  public AppModule_ProvidePremiumFactory(Provider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public StateFlow<StorekitState> get() {
    return providePremium(storekitManagerProvider.get());
  }

  public static AppModule_ProvidePremiumFactory create(
      Provider<StorekitManager> storekitManagerProvider) {
    return new AppModule_ProvidePremiumFactory(storekitManagerProvider);
  }

  public static StateFlow<StorekitState> providePremium(StorekitManager storekitManager) {
    StateFlow<StorekitState> premium = AppModule.INSTANCE.providePremium(storekitManager);
    // A null flow from the module fails here with a NullPointerException instead of being handed
    // on to subscribers.
    Preconditions.checkNotNullFromProvides(premium);
    return premium;
  }
}
