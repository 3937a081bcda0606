package co.garrebex.remote.firetv.data.global;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import Fb.a_2;

import hc.J_2;

import lb.c_2;

/**
 * Builds a new StorekitManager on each get(), resolving context, storage and store kit in
 * constructor order.
 */
public final class StorekitManager_Factory implements c_2<StorekitManager> {
  private final c_2<Context> contextProvider;

  /**
   * Requires the concrete SharePreferenceService, not SharePreferenceInterface, so bindings for
   * the interface alone won't satisfy it.
   */
  private final c_2<SharePreferenceService> mlStorageProvider;

  private final c_2<MLStoreKit> mlStoreKitProvider;

  public StorekitManager_Factory(c_2<Context> contextProvider,
      c_2<SharePreferenceService> mlStorageProvider,
      c_2<MLStoreKit> mlStoreKitProvider) {
    this.contextProvider = contextProvider;
    this.mlStorageProvider = mlStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    return newInstance(contextProvider.get(), mlStorageProvider.get(), mlStoreKitProvider.get());
  }

  /**
   * Each a_2 provider is wrapped with J_2.j, so all three fields are c_2.
   */
  public static StorekitManager_Factory create(a_2<Context> contextProvider,
      a_2<SharePreferenceService> mlStorageProvider,
      a_2<MLStoreKit> mlStoreKitProvider) {
    return new StorekitManager_Factory(J_2.j(contextProvider), J_2.j(mlStorageProvider), J_2.j(mlStoreKitProvider));
  }

  public static StorekitManager_Factory create(c_2<Context> contextProvider,
      c_2<SharePreferenceService> mlStorageProvider,
      c_2<MLStoreKit> mlStoreKitProvider) {
    return new StorekitManager_Factory(contextProvider, mlStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager newInstance(Context context, SharePreferenceService mlStorage,
      MLStoreKit mlStoreKit) {
    return new StorekitManager(context, mlStorage, mlStoreKit);
  }
}
