package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a StorekitManager from three dependencies: a Context, a SharePreferenceService and an
 * MLStoreKit.
 */
public final class AppModule_ProvideStorekitManagerFactory implements ProviderFactory<StorekitManager> {
  private final ProviderFactory<Context> contextProvider;

  private final ProviderFactory<SharePreferenceService> localStorageProvider;

  private final ProviderFactory<MLStoreKit> mlStoreKitProvider;

  public AppModule_ProvideStorekitManagerFactory(ProviderFactory<Context> contextProvider,
      ProviderFactory<SharePreferenceService> localStorageProvider,
      ProviderFactory<MLStoreKit> mlStoreKitProvider) {
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // Providers are read left to right: context, then local storage, then store kit. A failing
    // provider stops the call before AppModule runs.
    return provideStorekitManager(contextProvider.get(), localStorageProvider.get(), mlStoreKitProvider.get());
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      ProviderSource<Context> contextProvider,
      ProviderSource<SharePreferenceService> localStorageProvider,
      ProviderSource<MLStoreKit> mlStoreKitProvider) {
    // All three sources are adapted in the same order the constructor declares them. Swapping two
    // would not compile only when their types differ.
    return new AppModule_ProvideStorekitManagerFactory(ProviderHelper.asFactory(contextProvider), ProviderHelper.asFactory(localStorageProvider), ProviderHelper.asFactory(mlStoreKitProvider));
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      ProviderFactory<Context> contextProvider,
      ProviderFactory<SharePreferenceService> localStorageProvider,
      ProviderFactory<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(contextProvider, localStorageProvider, mlStoreKitProvider);
  }

  /**
   * Static path taking ready instances, with parameters in the same order as get passes them.
   */
  public static StorekitManager provideStorekitManager(Context context,
      SharePreferenceService localStorage, MLStoreKit mlStoreKit) {
    StorekitManager storekitManager = AppModule.INSTANCE.provideStorekitManager(context, localStorage, mlStoreKit);
    // checks the value provided by the module
    n_2.l(storekitManager);
    return storekitManager;
  }
}
