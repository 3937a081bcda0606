package app.drawable

import V.A0_2
import V.U_2
import V.e_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import b1.k
import hc.J_2
import n0.f_2
import o0.l_2

internal class DrawablePainter(
    val drawable: Drawable,
) : t0.b_2(), A0_2 {
    // A state object that changes whenever the observed drawable is invalidated.
    val invalidateCount = e_2.S(0, U_2.f)
    /**
     * Packed intrinsic size. It is refreshed on every invalidation, so h() follows drawables whose
     * size changes.
     */
    val drawableSize = e_2.S(
        f_2(intrinsicSize(drawable)),
        U_2.f,
    )

    // A callback used by the `Drawable` to invalidate itself.
    // `invalidateDrawable` increments `invalidateCount`, which is read while drawing,
    // so the painter is drawn again.
    private val callback by J_2.N<Drawable.Callback> {
        DrawableCallbackProxy(this, 0)
    }

    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun h(): Long = drawableSize.value.a

    override fun i(drawScope: q0.e_2) {
        val canvas = drawScope.i0().s()

        // Read the state value to trigger an update if it changes.
        invalidateCount.value

        // Update the drawable's bounds to match the size of the current draw scope.
        val width = cc.a_2.H(f_2.d(drawScope.g()))
        val height = cc.a_2.H(f_2.b(drawScope.g()))
        // Bounds are reset on each draw so the drawable fills the current draw size, not its
        // intrinsic one.
        drawable.setBounds(0, 0, width, height)

        // restore() runs in finally so the canvas state is undone even when drawing throws.
        try {
            canvas.j()
            drawable.draw(o0.d_2.a(canvas))
        } finally {
            canvas.restore()
        }
    }

    override fun b(alpha: Float) {
        // Scales the 0..1 alpha to the 0..255 range Drawable uses; e.g. 0.5 gives 127.5 before
        // conversion.
        drawable.alpha = p6.c_2.r(cc.a_2.H(alpha * 255), 0, 255)
    }

    override fun e(colorFilter: l_2?) {
        drawable.colorFilter = colorFilter?.a
    }

    override fun f(layoutDirection: k) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw Aa.t_2()
            },
        )
    }

    /**
     * The callback is attached before starting so the animation's first frames reach the painter.
     */
    override fun a() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun c() = d()

    /**
     * Reverses a(): stop, hide, then detach the callback so the drawable no longer refers to this
     * painter.
     */
    override fun d() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }
}

/**
 * Returns the packed intrinsic size, or the NaN-packed value when either dimension is negative.
 */
internal fun intrinsicSize(drawable: Drawable): Long =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        com.facebook.appevents.i_2.H(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
        )
    } else {
        // Packed NaN width and height.
        9205357640488583168L
    }
