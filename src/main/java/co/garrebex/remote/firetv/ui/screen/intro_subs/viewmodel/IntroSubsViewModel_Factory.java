/*
 * Builds IntroSubsViewModel instances for Dagger. The constructor keeps a provider of
 * StorekitManager. Each get call pulls a StorekitManager from that provider and hands it to
 * newInstance, which calls the view model constructor. The two create overloads differ only in
 * whether the incoming provider still needs wrapping.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel;

import javax.inject.Provider;

import co.garrebex.remote.firetv.data.global.StorekitManager;

import dagger.internal.Providers;

import dagger.internal.Factory;

public final class IntroSubsViewModel_Factory implements Factory {
  /**
   * Queried on every get call, so each new view model receives whatever this provider returns at
   * that moment.
   */
  private final dagger.internal.Provider storekitManagerProvider;

  public IntroSubsViewModel_Factory(dagger.internal.Provider storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public IntroSubsViewModel get() {
    // The cast expects the provider to yield a StorekitManager; any other object throws
    // ClassCastException here.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  /**
   * Wraps a Provider so that both create overloads store a dagger.internal.Provider.
   */
  public static IntroSubsViewModel_Factory create(Provider storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static IntroSubsViewModel_Factory create(
      dagger.internal.Provider storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(storekitManagerProvider);
  }

  public static IntroSubsViewModel newInstance(StorekitManager storekitManager) {
    return new IntroSubsViewModel(storekitManager);
  }
}
