/*
 * Tracks how often a non-premium user presses the cast and remote features, and flags each feature
 * as limited once a count reaches its threshold. Thresholds come from RemoteConfigService when the
 * view model is built, while running counts are stored in SharePreferenceService. processAction
 * turns each LimitUsageAction into updated counts and posted LimitUsageEvent values, which
 * onEventTriggered folds into LimitUsageState through copy. Premium users are never counted and
 * instead get an event that clears both limit flags.
 */
package co.garrebex.remote.firetv.data.limit.usage

import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService

class LimitUsageViewModel(
    private val localStorage: SharePreferenceService,
) : BaseViewModel<LimitUsageState, LimitUsageEvent, LimitUsageAction>() {

    /**
     * Session and day thresholds set by initData; zero means no threshold was configured, and that
     * turns off counting for that feature.
     */
    private var limitCastSession = 0
    private var limitRemoteSession = 0

    private var limitCastDate = 0
    private var limitRemoteDate = 0

    init {
        initData()
    }

    override fun initState(): LimitUsageState {
        return LimitUsageState()
    }

    /**
     * State changes only through events, and each copy keeps the other flag as it was.
     */
    override fun onEventTriggered(event: LimitUsageEvent) {
        when (event) {
            is LimitUsageEvent.CastPress -> setState(
                viewState.value.copy(
                    isLimitCast = event.isLimit
                )
            )

            is LimitUsageEvent.RemotePress -> setState(
                viewState.value.copy(
                    isLimitRemote = event.isLimit
                )
            )

            is LimitUsageEvent.UpdatePremium -> setState(
                viewState.value.copy(
                    isLimitCast = false,
                    isLimitRemote = false
                )
            )
        }
    }

    override fun processAction(action: LimitUsageAction) {
        if (!localStorage.isPremium()) {
            when (action) {
                LimitUsageAction.CastPress -> {
                    // Both thresholds must be positive, so a missing config value leaves presses
                    // uncounted.
                    if (limitCastSession > 0 && limitCastDate > 0) {
                        val currentSession = localStorage.getCountSessionLimitCast
                        val newTotal = currentSession.plus(1)
                        localStorage.setCountSessionLimitCast(newTotal)
                        localStorage.setCountDayLimitCast(newTotal)

                        // The check uses the count read before this press: with limitCastSession
                        // 3, presses see 0, 1, 2 and 3, so the fourth press posts the limit event.
                        when {
                            currentSession >= limitCastSession -> {
                                postEvent(LimitUsageEvent.CastPress(isLimit = true))
                            }

                            currentSession >= limitCastDate -> {
                                postEvent(LimitUsageEvent.CastPress(isLimit = true))
                            }
                        }
                    }
                }

                LimitUsageAction.RemotePress -> {
                    if (limitRemoteSession > 0 && limitRemoteDate > 0) {
                        val currentSession = localStorage.getCountSessionLimitRemote
                        val newTotal = currentSession.plus(1)
                        localStorage.setCountSessionLimitRemote(newTotal)
                        localStorage.setCountDayLimitRemote(newTotal)

                        when {
                            currentSession >= limitRemoteSession -> {
                                postEvent(LimitUsageEvent.RemotePress(isLimit = true))
                            }

                            currentSession >= limitRemoteDate -> {
                                postEvent(LimitUsageEvent.RemotePress(isLimit = true))
                            }
                        }
                    }
                }
            }
        } else {
            postEvent(LimitUsageEvent.UpdatePremium(true))
        }
    }

    private fun initData() {
        val limitUsage = RemoteConfigService.getLimitUsage()
        // A null config value becomes 0, which the guards in processAction and the range tests
        // below treat as no limit.
        limitCastSession = limitUsage.limitCastSession ?: 0
        limitRemoteSession = limitUsage.limitRemoteSession ?: 0

        limitCastDate = limitUsage.limitCastDate ?: 0
        limitRemoteDate = limitUsage.limitRemoteDate ?: 0

        val limitCastDayCount = localStorage.getCountDayLimitCast
        val limitRemoteDayCount = localStorage.getCountDayLimitRemote

        // A daily limit that is already reached blocks the feature right away
        if (limitCastDate in 1..limitCastDayCount) {
            postEvent(LimitUsageEvent.CastPress(true))
        }

        // For example, a limit of 5 with a stored count of 7 falls in 1..7 and blocks, while a
        // limit of 0 never matches because the range starts at 1.
        if (limitRemoteDate in 1..limitRemoteDayCount) {
            postEvent(LimitUsageEvent.RemotePress(true))
        }
    }
}
