/*
 * Creates a new main-looper Handler on every invoke call.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
