/*
 * Tab kinds that clicks, premium locks and screen logging branch on.
 */
package co.garrebex.remote.firetv.ui.screen.home.tab

enum class TabType {
    REMOTE, CAST, CHANNEL, SETTING
}
