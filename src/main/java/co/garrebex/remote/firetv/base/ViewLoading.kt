package co.garrebex.remote.firetv.base

import co.garrebex.remote.firetv.data.model.ViewStatus

// What BaseView shows over a screen: its overlay spinner while viewStatus is Loading
data class ViewLoading(val viewStatus: ViewStatus = ViewStatus.Success)
