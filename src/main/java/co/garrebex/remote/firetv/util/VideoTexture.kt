/*
 * A single process-wide, mutable and nullable SurfaceTexture slot.
 */
package co.garrebex.remote.firetv.util

import android.graphics.SurfaceTexture

object VideoTexture {
    var surfaceTexture: SurfaceTexture? = null
}
