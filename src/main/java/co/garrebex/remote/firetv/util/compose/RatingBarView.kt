package co.garrebex.remote.firetv.util.compose

import E.X_2
import G0.i_2
import R.w0_2
import V.U_2
import V.Y0_2
import V.c0_2
import V.e_2
import V.n_2
import V.s_2
import android.view.MotionEvent
import h0.l_2
import h0.o_2
import kotlin.jvm.internal.k
import o0.t_2
import y0.c_2

/**
 * Draws a row of maxStars icons. Touching star n sets rating to n, and stars up to the current
 * rating use activeColor.
 */
fun RatingBarView__ai_DUA(
    modifier: o_2,
    rating: c0_2,
    enabled: Boolean,
    starSize: Float,
    starSpacing: Float,
    animated: Boolean,
    maxStars: Int,
    starIcon: t0.b_2,
    contentDescription: String,
    activeColor: Long,
    inactiveColor: Long,
    composer: V.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var enabled = enabled
    var starSize = starSize
    var starSpacing = starSpacing
    var animated = animated
    var maxStars = maxStars
    var activeColor = activeColor
    var inactiveColor = inactiveColor
    val composerImpl = composer as s_2
    composerImpl.b0(1276419064)
    // Bit k of defaults marks argument k as omitted: bit 0 is modifier, bit 1 rating, and so on up
    // to bit 10 for inactiveColor. Most omitted arguments get both slot bits set.
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // An omitted rating or starIcon is marked unchanged (low bit only) rather than given both
        // bits, because its default is created during composition. Its slot is cleared again
        // below.
        dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.g(rating)) 32 else 16)
    }
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 256 else 128)
    }
    val starSizeDefault = defaults and 8
    if (starSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.d(starSize)) 2048 else 1024)
    }
    val starSpacingDefault = defaults and 0x10
    if (starSpacingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.d(starSpacing)) 16384 else 8192)
    }
    val animatedDefault = defaults and 0x20
    if (animatedDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.h(animated)) 131072 else 65536)
    }
    val maxStarsDefault = defaults and 0x40
    if (maxStarsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.e(maxStars)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.i(starIcon)) 8388608 else 4194304)
    }
    val descriptionDefault = defaults and 0x100
    if (descriptionDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.g(contentDescription)) 67108864 else 33554432)
    }
    val activeColorDefault = defaults and 0x200
    if (activeColorDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.f(activeColor)) 536870912 else 268435456)
    }
    val inactiveColorDefault = defaults and 0x400
    // inactiveColor has no room left in dirty's 32 bits, so its slot lives in dirty1.
    val dirty1 = if (inactiveColorDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composerImpl.f(inactiveColor)) 4 else 2)
    } else {
        changed1
    }
    val currentModifier: o_2
    val currentRating: c0_2
    val currentIcon: t0.b_2
    val currentDescription: String
    // 0x12492493 selects bit 0 plus the low bit of every slot. 306783378 means every parameter in
    // dirty is unchanged and bit 0 is clear.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composerImpl.D()) {
        composerImpl.S()
        currentModifier = modifier
        currentRating = rating
        currentIcon = starIcon
        currentDescription = contentDescription
    } else {
        composerImpl.U()
        val emptyModifier = l_2.a
        // When bit 0 of changed is set and B() is false, defaults are not evaluated again and the
        // passed values are used as they are.
        if ((changed and 1) != 0 && !composerImpl.B()) {
            composerImpl.S()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            currentModifier = modifier
            currentRating = rating
            currentIcon = starIcon
            currentDescription = contentDescription
        } else {
            currentModifier = if (modifierDefault != 0) emptyModifier else modifier
            if ((defaults and 2) != 0) {
                currentRating = e_2.R(0)
                dirty = dirty and 0x70.inv()
            } else {
                currentRating = rating
            }
            if (enabledDefault != 0) {
                // Touch is off by default, so stars ignore input unless the caller passes enabled
                // = true.
                enabled = false
            }
            if (starSizeDefault != 0) {
                starSize = 48f
            }
            if (starSpacingDefault != 0) {
                starSpacing = 4f
            }
            if (animatedDefault != 0) {
                animated = true
            }
            if (maxStarsDefault != 0) {
                maxStars = 5
            }
            if ((defaults and 0x80) != 0) {
                currentIcon = c_2.w(android.R.drawable.star_off, composerImpl, 6)
                dirty = dirty and 0x1c00000.inv()
            } else {
                currentIcon = starIcon
            }
            currentDescription = if (descriptionDefault != 0) "rating" else contentDescription
            activeColor = if (activeColorDefault != 0) t_2.h else activeColor
            if (inactiveColorDefault != 0) {
                inactiveColor = t_2.c
            }
        }
        composerImpl.r()
        composerImpl.Z(-1286933820)
        // A single pressed flag is remembered across recompositions and shared by all stars.
        // Pressing any star therefore enlarges every star: with starSize 48, the target becomes
        // 54.
        var pressedCache = composerImpl.N()
        val empty = n_2.a
        if (pressedCache === empty) {
            pressedCache = e_2.S(false, U_2.f)
            composerImpl.j0(pressedCache)
        }
        val pressed = pressedCache as c0_2
        composerImpl.q(false)
        // Stars grow while one of them is pressed.
        val animatedSize = y.g_2.a(
            if (isPressed(pressed)) 6 + starSize else starSize,
            y.d_2.p(0.75f, 0.0f, null, 6), null, composerImpl, 48, 12
        )
        val verticalAlignment = h0.b_2.k
        val rowPolicy = X_2.a(E.l_2.a, verticalAlignment, composerImpl, 54)
        val compositeKeyHash = composerImpl.P_3
        val localMap = composerImpl.n()
        val materialized = h0.a_2.d(composerImpl, currentModifier)
        val nodeFactory = i_2.b
        if (composerImpl.a !is V.f_2) {
            e_2.N()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        e_2.b0(composerImpl, i_2.e, rowPolicy)
        e_2.b0(composerImpl, i_2.d, localMap)
        val setCompositeKeyHash = i_2.f
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            k.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        e_2.b0(composerImpl, i_2.c, materialized)
        composerImpl.Z(1810372128)
        // Indices start at 1 so that touching the nth star sets rating n. If maxStars is below 1,
        // the range is empty and no star is drawn.
        for (star in 1..maxStars) {
            // When animated is false, the fixed starSize is used and the animated value is
            // ignored.
            val starModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.d_2.i(
                    emptyModifier,
                    if (animated) animatedStarSize(animatedSize) else starSize
                ), 0.0f, 0.0f, starSpacing, 0.0f, 11
            )
            composerImpl.Z(1810382461)
            // The touch handler is rebuilt when enabled, rating or the star index changed. (dirty
            // and 0x380) == 256 means enabled changed.
            val invalid = ((dirty and 0x380) == 256) or
                    ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.g(currentRating)) || (dirty and 0x30) == 32) or
                    composerImpl.e(star)
            var touchCache = composerImpl.N()
            if (invalid || touchCache === empty) {
                touchCache = { event: MotionEvent -> onStarTouch(enabled, currentRating, star, pressed, event) }
                composerImpl.j0(touchCache)
            }
            val onTouch = touchCache as (MotionEvent) -> Boolean
            composerImpl.q(false)
            // The rating is read as a Number and truncated, so a value of 3.7 lights three stars.
            w0_2.a(
                currentIcon,
                currentDescription,
                A0.t_2.i(starModifier, onTouch),
                if (star <= (currentRating.value as Number).toInt()) activeColor else inactiveColor,
                composerImpl,
                (dirty shr 21) and 0x7e, 0
            )
        }
        composerImpl.q(false)
        composerImpl.q(true)
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The restart passes the resolved values rather than the raw arguments, so defaults
        // created in this pass are kept.
        scope.d = { restartComposer: V.o_2, _: Int ->
            restartRatingBarView(
                currentModifier,
                currentRating,
                enabled,
                starSize,
                starSpacing,
                animated,
                maxStars,
                currentIcon,
                currentDescription,
                activeColor,
                inactiveColor,
                changed,
                changed1,
                defaults,
                restartComposer
            )
        }
    }
}

/**
 * The state must hold a Boolean; any other value throws ClassCastException.
 */
private fun isPressed(state: c0_2): Boolean {
    return state.value as Boolean
}

private fun setPressed(state: c0_2, value: Boolean) {
    state.value = value
}

private fun animatedStarSize(size: Y0_2): Float {
    return (size.value as b1.e_2).a
}

/**
 * Returns enabled, so touches are consumed only while enabled. Down presses and sets the rating,
 * up and cancel release, and other actions change nothing.
 */
private fun onStarTouch(
    enabled: Boolean,
    rating: c0_2,
    index: Int,
    pressed: c0_2,
    event: MotionEvent,
): Boolean {
    if (enabled) {
        // 0 = ACTION_DOWN, 1 = ACTION_UP, 3 = ACTION_CANCEL
        when (event.action) {
            0 -> {
                setPressed(pressed, true)
                rating.value = index
            }

            1 -> setPressed(pressed, false)
            3 -> setPressed(pressed, false)
        }
    } else if (enabled) {
        throw Aa.t_2()
    }
    return enabled
}

private fun restartRatingBarView(
    modifier: o_2,
    rating: c0_2,
    enabled: Boolean,
    starSize: Float,
    starSpacing: Float,
    animated: Boolean,
    maxStars: Int,
    starIcon: t0.b_2,
    contentDescription: String,
    activeColor: Long,
    inactiveColor: Long,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: V.o_2,
) {
    RatingBarView__ai_DUA(
        modifier,
        rating,
        enabled,
        starSize,
        starSpacing,
        animated,
        maxStars,
        starIcon,
        contentDescription,
        activeColor,
        inactiveColor,
        composer,
        e_2.f0(changed or 1),
        e_2.f0(changed1),
        defaults
    )
}
