/*
 * Three volume states: no change, volume up or volume down.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

enum class VolState {
    NONE,
    VOL_UP,
    VOL_DOWN
}
