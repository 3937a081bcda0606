/*
 * A callback taking each chunk of bytes as it is read.
 */
package co.garrebex.fluttv.service.firetvNewAPI

interface MLBufferRecordHandler {
    fun onRead(data: ByteArray)
}
