/*
 * A sealed set of data-free events that request sheets, a guideline, or the start and stop of
 * voice commands.
 */
package co.garrebex.remote.firetv.base

sealed class BaseEvent {
    object ShowVoiceBottomSheet : BaseEvent()

    object ShowAlexaGuideline : BaseEvent()

    object ShowDiscoverBottomSheet : BaseEvent()

    object StartVoiceCommand : BaseEvent()

    object StopVoiceCommand : BaseEvent()
}
