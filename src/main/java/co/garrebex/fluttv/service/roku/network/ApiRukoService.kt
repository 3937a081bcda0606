package co.garrebex.fluttv.service.roku.network

import android.util.Log
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds one client built by configService. rokuClient must not be read before configService
 * has succeeded at least once.
 */
internal class ApiRukoService : CoreApiService {

    private lateinit var retrofitWithRetry: Retrofit

    /**
     * Throws UninitializedPropertyAccessException if configService never ran, or failed before
     * assigning retrofitWithRetry.
     */
    val rokuClient: RokuClient get() {
        return retrofitWithRetry.create(RokuClient::class.java)
    }


    override fun configService(baseUrl: String, authen: String?) {
        try {
            val logInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            val okhttpBuilder = OkHttpClient.Builder().apply {
                // Rebuilds each request with a fresh copy of its URL before proceeding
                addInterceptor(Interceptor { chain ->
                    val realChain = chain as RealInterceptorChain
                    val request = realChain.request()
                    val url = request.url.newBuilder().build()
                    val requestBuilder = request.newBuilder()
                    requestBuilder.url(url)
                    realChain.proceed(requestBuilder.build())
                })
                connectTimeout(2000, TimeUnit.MILLISECONDS)
                readTimeout(2000, TimeUnit.MILLISECONDS)
                addInterceptor(logInterceptor)
            }.build()
            retrofitWithRetry = Retrofit.Builder().apply {
                baseUrl(baseUrl)
                addConverterFactory(GsonConverterFactory.create(Gson()))
                client(okhttpBuilder)
            }.build()

        } catch (e: Exception) {
            // Failures are only logged. A bad baseUrl leaves any earlier client in place, or none
            // at all.
            Log.d("Error", e.message.toString())
        }
    }

    companion object {
        /**
         * Created eagerly. Assigning instance swaps it, but callers that already hold the old object keep
         * using it.
         */
        var instance = ApiRukoService()
    }
}
