/*
 * Events for the intro subscription screen; UpdateBenefit carries a replacement benefit list.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel

sealed class IntroSubscriptionEvent {
    data class UpdateBenefit(val listBenefit: List<String>) : IntroSubscriptionEvent()
}
