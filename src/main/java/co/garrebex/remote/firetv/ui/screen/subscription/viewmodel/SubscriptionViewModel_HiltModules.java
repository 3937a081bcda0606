/*
 * Groups two holder classes for SubscriptionViewModel. KeyModule.provide always returns true, and
 * BindsModule declares an abstract binds method that takes the view model and returns it as a
 * ViewModel.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SubscriptionViewModel_HiltModules {
  /**
   * The private constructor stops this outer holder from being instantiated.
   */
  private SubscriptionViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubscriptionViewModel vm);
  }
}
