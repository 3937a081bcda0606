/*
 * Emits the given value to MLAdKit's _onShowLoadingAdOpenBackground flow from a suspending
 * context.
 */
package co.garrebex.remote.firetv.base

suspend fun emitBooleanToLoadingFlow(value: Boolean) {
    MLAdKit._onShowLoadingAdOpenBackground.emit(value)
}
