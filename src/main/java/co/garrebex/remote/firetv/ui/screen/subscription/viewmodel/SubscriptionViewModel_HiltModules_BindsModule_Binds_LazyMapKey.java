/*
 * Holds the fully qualified SubscriptionViewModel class name as a string, next to a static field
 * declared with that class's type.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel";
}
