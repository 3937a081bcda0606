/*
 * Turns an index into a key by passing both the index and the item at that index to key. An index
 * out of range throws.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view

import kotlin.jvm.internal.Lambda

class SubscriptionItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    Lambda<Any>(1), (Any?) -> Any {

    operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }

    /**
     * Any Number argument is truncated with toInt before the lookup, and an argument that is not a
     * Number fails the cast.
     */
    override fun invoke(p1: Any?): Any {
        return invoke((p1 as Number).toInt())
    }
}
