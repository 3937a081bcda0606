package co.garrebex.fluttv.service.roku.network

import Ie.Q_2
import Le.f_2
import Le.o_2
import Le.s_2
import Le.t_2
import Le.u_2
import Sd.M_2
import yd.g_2

/**
 * Every path here is relative to the baseUrl given to ApiRukoService.configService.
 */
internal interface RokuClient {

    @f_2("/query/device-info")
    suspend fun queryDeviceInfo(): Q_2<M_2>

    @f_2("/query/apps")
    suspend fun queryApps(): Q_2<M_2>

    @f_2("/query/active-app")
    suspend fun queryActiveApps(): Q_2<M_2>

    @f_2("/query/media-player")
    suspend fun queryMediaPlayer(): Q_2<M_2>

    @o_2("/launch/{id}")
    suspend fun launchApp(@s_2("id") id: String): Q_2<M_2>

    @o_2("/input")
    suspend fun input(
        @u_2 queries: Map<String, String>
    ): Q_2<M_2>

    /**
     * The id is sent as contentID on the fixed path /launch/11. It is not substituted into the
     * path the way launchApp does it.
     */
    @o_2("/launch/11")
    suspend fun install(
        @t_2("contentID") id: String
    ): g_2

}
