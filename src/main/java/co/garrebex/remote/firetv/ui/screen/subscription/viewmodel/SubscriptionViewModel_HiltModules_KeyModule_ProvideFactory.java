/*
 * Exposes KeyModule's constant true through a Factory. get boxes the result of provide, which
 * delegates to SubscriptionViewModel_HiltModules.KeyModule.provide. create hands back one shared
 * instance instead of building a new one.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel;

import dagger.internal.Factory;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder's static initializer runs on first access to INSTANCE, so class
   * initialization builds the single factory exactly once.
   */
  public static final class InstanceHolder {
    static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
