/*
 * Offers a second preference factory. It returns the interface type, while AppModule's version
 * returns the concrete SharePreferenceService.
 */
package co.garrebex.remote.firetv.di

import android.content.Context

import co.garrebex.remote.firetv.di.service.SharePreferenceInterface
import co.garrebex.remote.firetv.di.service.SharePreferenceService

object DataModule {

    /**
     * Builds a new SharePreferenceService each call.
     */
    fun provideSharePreference(context: Context): SharePreferenceInterface{
        return SharePreferenceService(context)
    }
}
