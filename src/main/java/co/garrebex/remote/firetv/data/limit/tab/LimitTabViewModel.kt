package co.garrebex.remote.firetv.data.limit.tab

import androidx.lifecycle.ViewModel
import co.garrebex.remote.firetv.di.service.SharePreferenceService

/**
 * The bottom-tab limit's view model, bound in the Hilt view model map; it holds the local storage.
 */
class LimitTabViewModel(
    private val localStorage: SharePreferenceService,
) : ViewModel()
