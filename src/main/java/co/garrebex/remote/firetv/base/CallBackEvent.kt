/*
 * Declares an empty marker interface for callback event types.
 */
package co.garrebex.remote.firetv.base

interface CallBackEvent
