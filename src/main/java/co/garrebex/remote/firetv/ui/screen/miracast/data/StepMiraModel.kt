/*
 * Pairs an integer icon value with a description for one step.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.data

class StepMiraModel(
    val icon: Int,
    val description: String
)
