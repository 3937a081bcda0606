/*
 * Declares the suspend HTTP endpoints that Retrofit turns into calls against the base URL. Each
 * returns the raw Response with an unread ResponseBody, so callers check the status and parse the
 * body themselves.
 */
package co.garrebex.fluttv.service.roku.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface RokuClient {

    @GET("/query/device-info")
    suspend fun queryDeviceInfo(): Response<ResponseBody>

    @GET("/query/apps")
    suspend fun queryApps(): Response<ResponseBody>

    @GET("/query/active-app")
    suspend fun queryActiveApps(): Response<ResponseBody>

    @GET("/query/media-player")
    suspend fun queryMediaPlayer(): Response<ResponseBody>

    @POST("/launch/{id}")
    suspend fun launchApp(@Path("id") id: String): Response<ResponseBody>

    /**
     * Each map entry becomes one query parameter on the POST; an empty map sends the bare path.
     */
    @POST("/input")
    suspend fun input(
        @QueryMap queries: Map<String, String>
    ): Response<ResponseBody>

    @POST("/launch/11")
    suspend fun install(
        @Query("contentID") id: String
    ): Response<ResponseBody>

}
