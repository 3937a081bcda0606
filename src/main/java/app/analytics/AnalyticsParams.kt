package app.analytics

/**
 * Settings a tracker is built with; each tracker casts it to its own kind.
 */
abstract class AnalyticsParams
