/*
 * Declares a single contract, processEvent, which takes a no-argument action.
 */
package co.garrebex.remote.firetv.util.compose

interface MultipleEventsCutterManager {
    fun processEvent(event: () -> Unit)
}
