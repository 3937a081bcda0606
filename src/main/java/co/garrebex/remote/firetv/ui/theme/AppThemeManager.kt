/*
 * Holds the current color theme and dark flag as plain, process-wide mutable fields.
 */
package co.garrebex.remote.firetv.ui.theme

object AppThemeManager {
    var colorTheme: BaseAppColorTheme = LightColorTheme
    var isDarkTheme: Boolean = true
}
