/*
 * Returns a null content type for every index, after reading that index's item.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

class IntroSubsItemTypeFunction(private val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
