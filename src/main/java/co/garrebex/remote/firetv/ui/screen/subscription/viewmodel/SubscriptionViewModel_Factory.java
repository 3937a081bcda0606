package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel;

import Fb.a_2;

import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import hc.J_2;

import lb.c_2;

/**
 * Builds a SubscriptionViewModel from two injected sources. It asks both sources again on every
 * get() call, so each call returns a separate view model.
 */
public final class SubscriptionViewModel_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  private final c_2 sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(
      c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Each casts throws ClassCastException if its source yields something other than
    // StorekitManager or SharePreferenceService.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      a_2 storekitManagerProvider,
      a_2 sharePreferenceServiceProvider) {
    // This overload passes each argument through J_2.j before storing it. The c_2 overload below
    // stores its arguments as given.
    return new SubscriptionViewModel_Factory(J_2.j(storekitManagerProvider), J_2.j(sharePreferenceServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(
      c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * Constructs the view model directly, with no source lookups. Use it when both dependencies are
   * already in hand.
   */
  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
