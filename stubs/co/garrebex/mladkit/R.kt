// Stand-in for the resource class of the in-house ad kit (co.garrebex.mladkit, not served): its colour lives in the app's resources.
package co.garrebex.mladkit

object R {
    object color {
        val gnt_gray = co.garrebex.remote.firetv.R.color.gnt_gray
    }
}
