/*
 * Holds a screen name and source name as a kotlinx-serializable value kept through code shrinking.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so input missing them decodes to HOME and USER_ACTION.
 */
@Serializable
@Keep
data class SubscriptionArg(
    val screenName: String = "HOME",
    val sourceName: String = "USER_ACTION"
)
