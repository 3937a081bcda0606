package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel;

import provider.ProviderSource;

import co.garrebex.remote.firetv.data.global.StorekitManager;

import helpers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a fresh IntroSubsViewModel on each get and asks the provider for a StorekitManager each
 * time.
 */
public final class IntroSubsViewModel_Factory implements ProviderFactory {
  private final ProviderFactory storekitManagerProvider;

  public IntroSubsViewModel_Factory(ProviderFactory storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public IntroSubsViewModel get() {
    // Throws ClassCastException if the provider yields anything but a StorekitManager.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  /**
   * Wraps a ProviderSource so that both create overloads store a ProviderFactory.
   */
  public static IntroSubsViewModel_Factory create(ProviderSource storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(ProviderHelper.wrap(storekitManagerProvider));
  }

  public static IntroSubsViewModel_Factory create(
      ProviderFactory storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(storekitManagerProvider);
  }

  public static IntroSubsViewModel newInstance(StorekitManager storekitManager) {
    return new IntroSubsViewModel(storekitManager);
  }
}
