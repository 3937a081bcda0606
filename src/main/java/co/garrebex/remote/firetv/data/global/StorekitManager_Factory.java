/*
 * A Dagger factory that builds a StorekitManager from a Context, a SharePreferenceService and an
 * MLStoreKit. get() reads all three providers on every call and passes the values to newInstance,
 * so each call creates a new manager. The AppInitializer and AppPremiumManager factories in this
 * package both take a StorekitManager provider, so this factory's output feeds both of them.
 */
package co.garrebex.remote.firetv.data.global;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StorekitManager_Factory implements Factory<StorekitManager> {
  private final Provider<Context> contextProvider;

  /**
   * Named mlStorage, but typed as the concrete SharePreferenceService rather than
   * SharePreferenceInterface.
   */
  private final Provider<SharePreferenceService> mlStorageProvider;

  private final Provider<MLStoreKit> mlStoreKitProvider;

  public StorekitManager_Factory(Provider<Context> contextProvider,
      Provider<SharePreferenceService> mlStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    this.contextProvider = contextProvider;
    this.mlStorageProvider = mlStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // The argument order of context, storage and store kit matches StorekitManager's constructor;
    // since the types differ, a swapped pair would not compile.
    return newInstance(contextProvider.get(), mlStorageProvider.get(), mlStoreKitProvider.get());
  }

  /**
   * Each javax provider is wrapped with Providers.asDaggerProvider, so all three fields are dagger Providers.
   */
  public static StorekitManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharePreferenceService> mlStorageProvider,
      javax.inject.Provider<MLStoreKit> mlStoreKitProvider) {
    return new StorekitManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mlStorageProvider), Providers.asDaggerProvider(mlStoreKitProvider));
  }

  /**
   * The Dagger-provider overload stores all three providers unchanged.
   */
  public static StorekitManager_Factory create(Provider<Context> contextProvider,
      Provider<SharePreferenceService> mlStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    return new StorekitManager_Factory(contextProvider, mlStorageProvider, mlStoreKitProvider);
  }

  /**
   * The static entry point used by get(), and also usable directly with values that are already
   * resolved.
   */
  public static StorekitManager newInstance(Context context, SharePreferenceService mlStorage,
      MLStoreKit mlStoreKit) {
    return new StorekitManager(context, mlStorage, mlStoreKit);
  }
}
