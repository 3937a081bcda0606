package co.garrebex.fluttv.service.roku.network

/** A brand's HTTP API service: configService builds its client for the TV at baseUrl. */
interface CoreApiService {
    fun configService(baseUrl: String, authen: String?)
}
