/*
 * Lists the possible states: an idle DEFAULT, four directions and OK.
 */
package co.garrebex.remote.firetv.widget.compose

enum class WidgetDirectionState {
    DEFAULT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    OK,
}
