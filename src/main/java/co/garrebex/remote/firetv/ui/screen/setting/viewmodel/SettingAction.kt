/*
 * Sealed root for actions passed to SettingViewModel.processAction, whose body is empty.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel

sealed class SettingAction
