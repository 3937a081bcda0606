package co.garrebex.remote.firetv.data.limit.usage

import a9.b_2

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LimitPressedInfo(
    @b_2("limit_cast_per_session") var limitCastSession: Int? = null,
    @b_2("limit_cast_per_day") var limitCastDay: Int? = null,
    @b_2("limit_cast_per_month") var limitCastMonth: Int? = null,
    @b_2("limit_remote_per_session") var limitRemoteSession: Int? = null,
    @b_2("limit_remote_per_day") var limitRemoteDay: Int? = null,
    @b_2("limit_remote_per_month") var limitRemoteMonth: Int? = null,
    @b_2("limit_cast_date") var limitCastDate: Int? = 0,
    @b_2("limit_remote_date") var limitRemoteDate: Int? = 0,
)
