/*
 * Fills the two injectable fields of an App instance, the shared StorekitState flow and the
 * SharePreferenceService, from the providers held at construction. injectMembers asks each
 * provider for a value at call time and hands it to a static setter, so the fields stay unset
 * until injectMembers runs. The static setters can also be called directly with values the caller
 * already holds.
 */
package co.garrebex.remote.firetv.activity;

import dagger.MembersInjector;

import co.garrebex.remote.firetv.data.global.StorekitState;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<StateFlow<StorekitState>> storekitStateFlowProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public App_MembersInjector(Provider<StateFlow<StorekitState>> storekitStateFlowProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.storekitStateFlowProvider = storekitStateFlowProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  public static MembersInjector<App> create(
      Provider<StateFlow<StorekitState>> storekitStateFlowProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new App_MembersInjector(storekitStateFlowProvider, sharePreferenceServiceProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each call to injectMembers calls get() on both providers afresh, so whether two App
    // instances share the same objects depends on how those providers are scoped, not on this
    // class.
    injectStorekitStateFlow(instance, storekitStateFlowProvider.get());
    injectSharePreferenceService(instance, sharePreferenceServiceProvider.get());
  }

  public static void injectStorekitStateFlow(App instance,
      StateFlow<StorekitState> storekitStateFlow) {
    instance.storekitStateFlow = storekitStateFlow;
  }

  public static void injectSharePreferenceService(App instance,
      SharePreferenceService sharePreferenceService) {
    instance.sharePreferenceService = sharePreferenceService;
  }
}
