/*
 * A callback taking a result string, possibly null, and a success flag.
 */
package co.garrebex.fluttv.service.firetvNewAPI

interface IMLFireTVResult {
    fun finished(data: String?, success: Boolean)
}
