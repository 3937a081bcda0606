/*
 * Holds one intro page: a drawable resource id, a title and a description.
 */
package co.garrebex.remote.firetv.ui.screen.intro.data

class IntroInfo(
    val image: Int,
    val title: String,
    val description: String
)
