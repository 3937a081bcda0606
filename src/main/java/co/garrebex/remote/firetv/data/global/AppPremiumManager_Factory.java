package co.garrebex.remote.firetv.data.global;

import Fb.a_2;

import hc.J_2;

import lb.c_2;

/**
 * Builds a new AppPremiumManager on every get() and caches nothing here.
 */
public final class AppPremiumManager_Factory implements c_2<AppPremiumManager> {
  private final c_2<StorekitManager> storekitManagerProvider;

  public AppPremiumManager_Factory(c_2<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppPremiumManager get() {
    return newInstance(storekitManagerProvider.get());
  }

  /**
   * Adapts an a_2 provider with J_2.j before storing it.
   */
  public static AppPremiumManager_Factory create(
      a_2<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(J_2.j(storekitManagerProvider));
  }

  public static AppPremiumManager_Factory create(
      c_2<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(storekitManagerProvider);
  }

  public static AppPremiumManager newInstance(StorekitManager storekitManager) {
    return new AppPremiumManager(storekitManager);
  }
}
