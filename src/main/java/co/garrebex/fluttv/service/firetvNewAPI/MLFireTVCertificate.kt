/*
 * Holds the API key and client token placed in request headers.
 */
package co.garrebex.fluttv.service.firetvNewAPI

data class MLFireTVCertificate(var apiKey: String = "0987654321", var clientToken: String = "") {

}
