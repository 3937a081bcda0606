package co.garrebex.fluttv

import android.content.Context
import co.garrebex.fluttv.community.ConnectSdkImp

object ConnectSDKProvider {
    /** serviceId is the Cast receiver application id; a blank one keeps the default receiver. */
    fun provideConnectSDK(context: Context, serviceId: String?): ConnectSDK = ConnectSdkImp(context, serviceId)
}
