/*
 * Factory functions that build the app's shared objects from an Android Context: the ConnectSDK
 * and its ConnectSDKService wrapper, FirebaseApp, the preference service, the store kit and its
 * StorekitManager, AppInitializer and the premium state flow. Callers pass the dependencies in, so
 * a SharePreferenceService and an MLStoreKit must exist before StorekitManager, and that manager
 * before AppInitializer or providePremium. The object holds no fields, so it keeps nothing between
 * calls.
 */
package co.garrebex.remote.firetv.di

import android.content.Context

import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi
import co.garrebex.remote.firetv.connectmanager.ConnectSDKService
import co.garrebex.remote.firetv.data.global.AppInitializer
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.data.global.StorekitState
import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.StateFlow

object AppModule {

    /**
     * The lazy block is created and read inside the same call, so it runs at once on every call;
     * nothing is memoized across calls.
     */
    fun providerConnectSDK(
        context: Context
    ): ConnectSDK = lazy {
        ConnectSDKProvider.provideConnectSDK(
            context = context,
            serviceId = CAST_SERVICE_ID
        )
    }.value

    fun provideConnectApi(
        connectSDK: ConnectSDK,
        context: Context
    ): ConnectSDKApi {
        return ConnectSDKService(context, connectSDK)
    }

    /**
     * The return type is nullable because FirebaseApp.initializeApp returns null when no Firebase
     * options can be read from resources.
     */
    fun provideFirebaseApp(context: Context): FirebaseApp? {
        return FirebaseApp.initializeApp(context)
    }

    fun provideSharePreference(context: Context): SharePreferenceService{
        return SharePreferenceService(context)
    }

    fun provideStoreKit(context: Context): MLStoreKit = MLStoreKitImpl(context)
    fun provideStorekitManager(
        context: Context,
        localStorage: SharePreferenceService,
        mlStoreKit: MLStoreKit
    ): StorekitManager {
        return StorekitManager(context, localStorage, mlStoreKit)
    }

    fun provideAppInitializer(
        storekitManager: StorekitManager,
        localStorage: SharePreferenceInterface
    ): AppInitializer = AppInitializer(storekitManager, localStorage)

    /**
     * Hands out the manager's own flow, so every holder observes the same StorekitState updates.
     */
    fun providePremium(storekitManager: StorekitManager): StateFlow<StorekitState> = storekitManager.storekitStateFlow

    /**
     * Only upcasts an implementation the caller has already built to the domain interface.
     */
    fun provideConnectSDKRepository(
        repository: ConnectSDKRepositoryImp
    ) : ConnectSDKRepository {
        return repository
    }
}
