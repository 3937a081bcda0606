/*
 * Holds the captured values for one of two callbacks, and on invoke sends its single argument to
 * the matching function. The constructor that is called sets kind and fills the four shared
 * fields.
 */
package co.garrebex.remote.firetv.util.compose

import V.c0_2

import android.content.Context
import android.view.MotionEvent

import co.garrebex.mladkit.component.createBannerAdView

import kotlin.jvm.internal.C_2

// Serves two callbacks: rating bar touch handling (kind 0) and the banner ad view factory (kind 1).
class ViewActionLambda : (Any?) -> Any? {
    /**
     * Only 0 selects the touch branch; any other value goes to the banner branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val number: Int
    val flag: Boolean

    constructor(
        instance: C_2,
        str: String,
        imageRes: Int,
        rowScope1: Boolean,
    ) {
        kind = 1
        first = instance
        second = str
        number = imageRes
        flag = rowScope1
    }

    constructor(
        touchEnabled: Boolean,
        ratingState: c0_2,
        starCount: Int,
        layoutState: c0_2,
    ) {
        kind = 0
        flag = touchEnabled
        first = ratingState
        number = starCount
        second = layoutState
    }

    /**
     * p1 is cast unchecked, so an argument of the wrong type throws instead of returning.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> handleRatingTouch(flag, first as c0_2, number, second as c0_2, p1 as MotionEvent)
        else -> createBannerAdView(first as C_2, second as String, number, flag, p1 as Context)
    }
}
