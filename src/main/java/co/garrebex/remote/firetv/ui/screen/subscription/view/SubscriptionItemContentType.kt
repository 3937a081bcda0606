/*
 * Maps an index to null after reading the item at that index, so an index outside items throws
 * instead of returning null.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view

import kotlin.jvm.internal.Lambda

class SubscriptionItemContentType(private val items: List<Any?>)  : Lambda<Any?>(1), (Any?) -> Any? {
    operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }

    /**
     * The argument may be any Number. It is truncated with toInt, and an argument that is not a
     * Number fails the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
