package co.garrebex.fluttv.service.samsung

import Nb.l_2
import Ob.D_2
import Sd.A_2
import Sd.z_2
import java.util.concurrent.TimeoutException
import java.util.concurrent.TimeUnit

object DeviceUtils {
    /**
     * One client is shared by both probes below, so its settings apply to each of them.
     */
    private val client = A_2(
        z_2().apply {
            b(2000, TimeUnit.MILLISECONDS)
            d(2000, TimeUnit.MILLISECONDS)
            x = Td.b_2.b(3000, TimeUnit.MILLISECONDS)
            A = Td.b_2.b(2000, TimeUnit.MILLISECONDS)
        }
    )


    /**
     * Only TimeoutException is turned into false here. Any other exception from the request
     * reaches the caller.
     */
    suspend fun isPort8001Alive(address: String): Boolean = vd.C_2.M(3000) {
        try {
            val url = "http://$address:8001/api/v2/"
            val request = Sd.C_2().apply {
                i(url)
                a("Content-Type", "application/json")
                a("Accept", "*/*")
            }.b()

            client.b(request).e().d == 200
        } catch (e: TimeoutException) {
            false
        }
    }

    val jsonBuilder = cc.a_2.e {
        c = true
        b = false
    }


    /**
     * Returns two empty strings when there is no body or when any exception is thrown.
     */
    suspend fun getMACAddress(address: String): l_2 = vd.C_2.M(3000) {
        try {
            val url = "http://$address:8001/api/v2/"
            val request = Sd.C_2().apply {
                i(url)
                a("Content-Type", "application/json")
                a("Accept", "*/*")
            }.b()

            val response = client.b(request).e()
            val responseBody = response.g?.string()
            if (responseBody != null) {
                val jsonElement = jsonBuilder.b(Ld.o_2.a, responseBody)
                val jsonObject = Ld.n_2.h(jsonElement)
                val deviceInfo = jsonObject["device"]
                // If the body has no "device" entry, deviceInfo is null and toString on null gives
                // "null". So the result becomes ("null", "null"), not empty strings.
                val wifiMac = deviceInfo?.let { D_2.n1("wifiMac", Ld.n_2.h(it)) }.toString()
                val networkType = deviceInfo?.let { D_2.n1("networkType", Ld.n_2.h(it)) }.toString()
                return@M l_2(wifiMac, networkType)
            } else {
                return@M l_2("", "")
            }
        } catch (e: Exception) {
            return@M l_2("", "")
        }
    }
}
