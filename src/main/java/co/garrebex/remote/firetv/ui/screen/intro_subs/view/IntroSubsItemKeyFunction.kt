/*
 * Builds a list key by passing each index and its item to the given function.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

class IntroSubsItemKeyFunction(private val key: (Int, Any?) -> Any, private val items: List<*>) :
    (Int) -> Any {

    override fun invoke(index: Int): Any {
        return index.let { key.invoke(it, items[index]) }
    }
}
