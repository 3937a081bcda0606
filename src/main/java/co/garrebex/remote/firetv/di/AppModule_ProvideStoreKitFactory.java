package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Supplies MLStoreKit from AppModule, using a Context taken from the provider.
 */
public final class AppModule_ProvideStoreKitFactory implements ProviderFactory<MLStoreKit> {
  private final ProviderFactory<Context> contextProvider;

  public AppModule_ProvideStoreKitFactory(ProviderFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MLStoreKit get() {
    // The Context is fetched from its provider on every get before delegating.
    return provideStoreKit(contextProvider.get());
  }

  public static AppModule_ProvideStoreKitFactory create(ProviderSource<Context> contextProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new AppModule_ProvideStoreKitFactory(ProviderHelper.asFactory(contextProvider));
  }

  public static AppModule_ProvideStoreKitFactory create(ProviderFactory<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(contextProvider);
  }

  /**
   * Static path taking a ready Context. The module result passes the same check as get.
   */
  public static MLStoreKit provideStoreKit(Context context) {
    MLStoreKit kit = AppModule.INSTANCE.provideStoreKit(context);
    // checks the value provided by the module
    n_2.l(kit);
    return kit;
  }
}
