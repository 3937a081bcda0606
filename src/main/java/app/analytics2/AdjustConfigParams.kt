/*
 * Carries the Adjust app token and an event-name-to-token map.
 */
package app.analytics2

import app.analytics.AnalyticsParams

class AdjustConfigParams(
    val adjustToken: String,
    val extras: Map<String, Any?>
) : AnalyticsParams()
