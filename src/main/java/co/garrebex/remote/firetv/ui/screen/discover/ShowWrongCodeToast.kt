/*
 * Shows the wrongCode text as a short toast in the given context; Android requires this on the
 * main thread.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import android.content.Context
import android.widget.Toast

suspend fun showWrongCodeToast(context: Context, wrongCode: String) {
    Toast.makeText(
        context,
        wrongCode,
        Toast.LENGTH_SHORT
    ).show()
}
