package co.garrebex.remote.firetv.data.global;

import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import Fb.a_2;

import hc.J_2;

import lb.c_2;

/**
 * Each get() resolves both providers and builds a new AppInitializer. Arguments follow the
 * constructor's order.
 */
public final class AppInitializer_Factory implements c_2<AppInitializer> {
  private final c_2<StorekitManager> storekitManagerProvider;

  /**
   * Typed as SharePreferenceInterface, whereas StorekitManager_Factory takes the concrete
   * SharePreferenceService.
   */
  private final c_2<SharePreferenceInterface> sharePreferenceServiceProvider;

  public AppInitializer_Factory(c_2<StorekitManager> storekitManagerProvider,
      c_2<SharePreferenceInterface> sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public AppInitializer get() {
    return newInstance(storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * The a_2 overload wraps each provider with J_2.j, so the stored fields are always c_2.
   */
  public static AppInitializer_Factory create(
      a_2<StorekitManager> storekitManagerProvider,
      a_2<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(J_2.j(storekitManagerProvider), J_2.j(sharePreferenceServiceProvider));
  }

  public static AppInitializer_Factory create(
      c_2<StorekitManager> storekitManagerProvider,
      c_2<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static AppInitializer newInstance(StorekitManager storekitManager,
      SharePreferenceInterface sharePreferenceService) {
    return new AppInitializer(storekitManager, sharePreferenceService);
  }
}
