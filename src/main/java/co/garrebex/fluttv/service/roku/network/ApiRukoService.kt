package co.garrebex.fluttv.service.roku.network

import Ie.T
import Sd.A_2
import Sd.u_2
import Sd.z_2
import Xd.f_2
import android.util.Log
import com.google.gson.Gson
import he.b_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds one client built by configService. getRokuClient must not be called before configService
 * has succeeded at least once.
 */
internal class ApiRukoService : CoreApiService {

    private lateinit var retrofitWithRetry: T

    /**
     * Throws UninitializedPropertyAccessException if configService never ran, or failed before
     * assigning retrofitWithRetry.
     */
    fun getRokuClient(): RokuClient {
        return retrofitWithRetry.b(RokuClient::class.java)
    }


    override fun configService(baseUrl: String, authen: String?) {
        try {
            val logInterceptor = b_2().apply {
                b = 4
            }
            val okhttpBuilder = A_2(z_2().apply {
                // Rebuilds each request with a fresh copy of its URL before proceeding
                a(u_2 { chain ->
                    val realChain = chain as f_2
                    val request = realChain.e
                    val url = request.c.f().e()
                    val requestBuilder = request.b()
                    requestBuilder.e(url)
                    realChain.b(requestBuilder.b())
                })
                b(2000, TimeUnit.MILLISECONDS)
                d(2000, TimeUnit.MILLISECONDS)
                a(logInterceptor)
            })
            retrofitWithRetry = N8.u_2(4).apply {
                a(baseUrl)
                (c as ArrayList<Any?>).add(Je.a_2(Gson(), 0))
                a = okhttpBuilder
            }.b()

        } catch (e: Exception) {
            // Failures are only logged. A bad baseUrl leaves any earlier client in place, or none
            // at all.
            Log.d("Error", e.message.toString())
        }
    }

    companion object {
        /**
         * Created eagerly. setInstance swaps it, but callers that already hold the old object keep
         * using it.
         */
        private var instance = ApiRukoService()

        fun getInstance(): ApiRukoService = instance

        fun setInstance(value: ApiRukoService) {
            instance = value
        }
    }
}
