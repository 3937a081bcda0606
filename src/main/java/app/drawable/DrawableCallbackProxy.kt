/*
 * Bridges a Drawable's callbacks to its owner. The target's type must match kind or the cast
 * throws ClassCastException. A wrong pairing fails on the first callback, not at construction.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import n0.f_2

// Kind 0 forwards to a DrawablePainter; any other kind forwards to a self-invalidating drawable.
class DrawableCallbackProxy(val target: Any, val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val painter = target as DrawablePainter
                // Bumping invalidateCount, which the painter reads while drawing, makes it redraw;
                // the size is refreshed too because an invalidated drawable may report new
                // intrinsic dimensions.
                painter.invalidateCount.value = painter.invalidateCount.value + 1
                painter.drawableSize.value = f_2(intrinsicSize(painter.drawable))
            }
            else -> {
                (target as U3.e_2).invalidateSelf()
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            // Runs the frame at the drawable's requested uptime on the main handler.
            0 -> {
                (mainHandler.value as Handler).postAtTime(what, `when`)
            }
            else -> {
                (target as U3.e_2).scheduleSelf(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> {
                (mainHandler.value as Handler).removeCallbacks(what)
            }
            else -> {
                (target as U3.e_2).unscheduleSelf(what)
            }
        }
    }
}
