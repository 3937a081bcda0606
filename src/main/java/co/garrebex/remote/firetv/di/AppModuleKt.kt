/*
 * Holds the service id that providerConnectSDK passes to ConnectSDKProvider.
 */
package co.garrebex.remote.firetv.di

const val CAST_SERVICE_ID = "DEA3B29F"
